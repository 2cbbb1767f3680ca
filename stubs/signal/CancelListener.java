// Smallest declaration of CancellationSignal.OnCancelListener (library code no job reaches).
package signal;

public interface CancelListener {
    void cancelAnimation();
}
