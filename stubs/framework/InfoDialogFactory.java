// Smallest declaration: the invented name for the Cast framework's CastOptions (inlined library code no job reaches).
package framework;

import java.util.List;
import com.google.android.gms.cast.LaunchOptions;
import util.CastMediaOptions;

public class InfoDialogFactory {
    public static final Object FALLBACK_OPTION = new Object();
    public static final ButtonConfig DEFAULT_BUTTON_CONFIG = new ButtonConfig();
    public static final SlotConfig DEFAULT_SLOT_CONFIG = new SlotConfig();

    public InfoDialogFactory(String receiverApplicationId, List supportedNamespaces, boolean stopReceiverApplicationWhenEndingSession,
            LaunchOptions launchOptions, boolean resumeSavedSession, CastMediaOptions castMediaOptions, boolean enableReconnectionService,
            double volumeDeltaBeforeIceCreamSandwich, boolean enableIpv6Support, boolean outputSwitcherEnabled, boolean remoteToLocalEnabled,
            List routeFeatures, boolean sessionTransferEnabled, boolean transferToLocalEnabled, ButtonConfig buttonConfig, SlotConfig slotConfig,
            boolean flag1, boolean flag2) {
    }
}
