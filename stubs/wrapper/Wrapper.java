// Smallest declaration of Play services' ObjectWrapper (library code no job reaches).
package wrapper;

public interface Wrapper extends IWrapper {
}
