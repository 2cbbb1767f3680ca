// Adapter: a further invented name for OkHttp's Call (see app.httpcall.Call).
package call;

import app.http.HttpClient;
import app.httprequest.HttpRequest;

public class HttpCall extends app.httpcall.Call {
    public HttpCall(HttpClient client, HttpRequest request) {
        super(client, request);
    }
}
