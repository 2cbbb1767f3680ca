// Adapter: the invented name for the Mobile Ads OnInitializationCompleteListener; onActionDone = onInitializationComplete.
package actions;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public interface ActionCallback extends OnInitializationCompleteListener {
    void onActionDone();

    @Override
    default void onInitializationComplete(InitializationStatus status) { onActionDone(); }
}
