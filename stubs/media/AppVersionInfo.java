// Smallest declaration: the invented name for ExoPlayer's Util.SDK_INT (inlined library code no job reaches).
package media;

import android.os.Build;

public final class AppVersionInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
