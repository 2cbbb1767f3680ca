// Adapter: the invented name for OkHttp's Request.
package app.httprequest;

import okhttp3.Request;

public class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }
}
