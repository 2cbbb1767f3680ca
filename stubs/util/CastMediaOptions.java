// Smallest declaration: the invented name for the Cast framework's CastMediaOptions (inlined library code no job reaches).
package util;

public class CastMediaOptions {
    public CastMediaOptions(String mediaIntentReceiverClassName, Object expandedControllerActivityClassName, Object imagePicker, NotificationOptions notificationOptions, boolean disableRemoteControlNotification, boolean mediaSessionEnabled) {
    }
}
