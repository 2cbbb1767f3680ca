// Smallest declaration of a User Messaging Platform SDK provider (library code no job reaches).
package consent.messaging;

public class AppProvider {
    public AppProvider(Object source, int kind) {
    }
}
