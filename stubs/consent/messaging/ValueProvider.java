// Smallest declaration of the User Messaging Platform SDK's provider interface (library code no job reaches).
package consent.messaging;

public interface ValueProvider {
    Object get();
}
