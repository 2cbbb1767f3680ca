// Smallest declaration of a User Messaging Platform SDK provider (library code no job reaches).
package factories;

public class KeyedFactory {
    public KeyedFactory(int kind) {
    }
}
