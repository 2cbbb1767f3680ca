/*
 * Notified when an app-open ad flow ends, whether the ad was shown or skipped.
 */
package ads;

public interface DismissListener {
    void onDismissed();
}
