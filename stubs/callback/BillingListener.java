// Smallest declaration of a billing result listener inlined into TaskDispatcher; nothing constructs its billing kinds.
package callback;

public interface BillingListener { void onPurchaseCompleted(); void onBillingUpdated(); }
