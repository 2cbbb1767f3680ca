/*
 * Builds certificateWhitelist once, in the constructor, by pulling through the allowed-callers XML
 * resource; each entry becomes a CallerInfo under its certificate string. A failure while parsing
 * is logged, and the map keeps whatever was read before the failure. getPackageInfo looks up an
 * installed package together with its signatures, and returns null when the package is unknown.
 */
package app.player;

import android.util.Log;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import com.google.android.gms.internal.measurement.LogHelper;
import com.melsanex.radiomobi.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads the allowed media-browser callers: each signing_certificate element (attributes name,
 * package, release) holds a Base64 certificate, kept without white space as the key.
 */
public final class PackageValidator {
    public static final String TAG = LogHelper.makeLogTag(PackageValidator.class);

    public final HashMap<String, ArrayList<CallerInfo>> certificateWhitelist = new HashMap<>();

    public PackageValidator(Context context) {
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.allowed_media_browser_callers)) {
            // The loop advances one pull event at a time until the end of the document; only
            // signing_certificate start tags are used, and all other events are passed over.
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "signing_certificate".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    String packageName = parser.getAttributeValue(null, "package");
                    // The release attribute defaults to false when it is missing.
                    boolean release = parser.getAttributeBooleanValue(null, "release", false);
                    // nextText returns the element's text. Stripping all white space lets a Base64
                    // block wrapped over several lines become one key.
                    String certificate = parser.nextText().replaceAll("\\s", "");
                    // Callers that share a certificate collect in one list; repeated entries are
                    // all kept.
                    certificateWhitelist.computeIfAbsent(certificate, k -> new ArrayList<>()).add(new CallerInfo(name, packageName, release));
                }
            }
        } catch (Exception e) {
            LogHelper.log(TAG, Log.ERROR, e, "Could not read allowed callers from XML.");
        }
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.log(TAG, Log.WARN, e, "Package manager can't find package: ", packageName);
            return null;
        }
    }
}
