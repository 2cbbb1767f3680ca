// Smallest declaration of the User Messaging Platform SDK's timeout (library code no job reaches).
package consent.messaging;

public interface Timeout {
    void expire();
}
