// Adapter: the invented name for OkHttp's Request.Builder in its request role (also config./model.CarConnectionModel); setUserAgent sets the User-Agent header.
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

    public void setUrl(String url) {
        builder.url(url);
    }

    public HttpRequest build() {
        return new HttpRequest(builder.build());
    }
}
