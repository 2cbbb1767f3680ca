// Smallest declaration of Dagger's Factory (library code no job reaches).
package inject;

public interface Factory {
    Object get();
}
