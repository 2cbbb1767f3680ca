// Smallest declaration of the User Messaging Platform SDK's form load listener (library code no job reaches).
package consent.messaging;

public interface LoadListener {
    void onLoaded(ConsentForm form);
}
