// Adapter: a further invented name for OkHttp's Request (see app.httprequest.HttpRequest).
package request;

import okhttp3.Request;

public class HttpRequest extends app.httprequest.HttpRequest {
    public HttpRequest(Request request) {
        super(request);
    }
}
