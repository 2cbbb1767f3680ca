// Smallest declaration of a User Messaging Platform SDK provider (library code no job reaches).
package providers;

public class IndexedFactory {
    public IndexedFactory(Object source, int kind, Object provider) {
    }
}
