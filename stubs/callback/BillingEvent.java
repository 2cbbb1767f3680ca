// Smallest declaration of a billing result event inlined into TaskDispatcher; nothing constructs its billing kinds.
package callback;

public interface BillingEvent { void dispatchResult(BillingListener listener); }
