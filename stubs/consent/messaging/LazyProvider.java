// Smallest declaration of the User Messaging Platform SDK's lazy provider (library code no job reaches).
package consent.messaging;

public class LazyProvider {
    public static LazyProvider of(Object provider) {
        return new LazyProvider();
    }

    public Object get() {
        return null;
    }
}
