// Smallest declaration of the consent SDK's request holder (library code no job reaches).
package consentflow;

public class ConsentHolder {
    public Object request;
}
