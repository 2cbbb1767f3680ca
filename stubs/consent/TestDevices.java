// Smallest declaration of the consent SDK's test-device check (library code no job reaches).
package consent;

import android.content.Context;

public final class TestDevices {
    public static boolean isEmulator() {
        return false;
    }

    public static String hashedDeviceId(Context context) {
        return null;
    }
}
