// Adapter: the invented name for OkHttp's Request.Builder in its request role; setUserAgent / userAgent set the User-Agent header, setUrl / url / setBaseUrl the URL.
package app.request;

import app.httprequest.HttpRequest;
import okhttp3.Request;

public class CarConnectionModel {
    public final Request.Builder builder = new Request.Builder();

    public CarConnectionModel(int kind) {
    }

    public void setUserAgent(String userAgent) {
        builder.header("User-Agent", userAgent);
    }

    public void userAgent(String userAgent) {
        setUserAgent(userAgent);
    }

    public void setUrl(String url) {
        builder.url(url);
    }

    public void url(String url) {
        setUrl(url);
    }

    public void setBaseUrl(String url) {
        setUrl(url);
    }

    public HttpRequest build() {
        return new HttpRequest(builder.build());
    }
}
