// Smallest declaration of the ads SDK's search-ad web view loader (library code no job reaches).
package ads;

import adrequest.AdRequestConfig;
import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.u4_2;
import java.util.concurrent.Future;

public class AdManager {
    public u4_2 adInfo;
    public Future<?> adInfoFuture;
    public AdRequestConfig requestConfig;
    public Context context;
    public WebView webView;

    public String getBaseUrl() {
        return "";
    }
}
