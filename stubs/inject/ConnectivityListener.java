// Smallest declaration of an inlined Function interface (library code no job reaches).
package inject;

public interface ConnectivityListener {
    Object apply(Object value);
}
