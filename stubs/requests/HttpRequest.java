// Adapter: a second invented name for OkHttp's Request; see app.httprequest.HttpRequest.
package requests;

import okhttp3.Request;

public class HttpRequest extends app.httprequest.HttpRequest {
    public HttpRequest(Request request) {
        super(request);
    }
}
