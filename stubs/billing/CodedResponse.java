// Smallest declaration: the invented name for Play Billing's coded result (inlined library code no job reaches).
package billing;

public class CodedResponse {
    public final Object result;
    public final int code;

    public CodedResponse(BillingResponse result, int code) {
        this.result = result;
        this.code = code;
    }
}
