package theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.melsanex.radiomobi.R;

/** Colours of the status and navigation bars: a light one (with dark icons) and a dark one. */
public final class ThemeColors {
    public static int getLightColor(Context context) {
        return ContextCompat.getColor(context, R.color.bar_light);
    }

    public static int getDarkColor(Context context) {
        return ContextCompat.getColor(context, R.color.bar_dark);
    }
}
