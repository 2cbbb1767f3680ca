// Smallest declaration of the consent SDK's debug settings (library code no job reaches).
package consentrequest;

public class ConsentRequest {
    public final boolean isTestDevice;

    public ConsentRequest(boolean isTestDevice, Object owner) {
        this.isTestDevice = isTestDevice;
    }
}
