// Adapter: the invented name for OkHttp's Call (also calls.Call): a request on a client, enqueued with an okhttp3.Callback.
package app.httpcall;

import app.http.HttpClient;
import app.httprequest.HttpRequest;
import okhttp3.Callback;

public class Call {
    public final okhttp3.Call call;

    public Call(HttpClient client, HttpRequest request) {
        call = client.client.newCall(request.request);
    }

    public void enqueue(Callback callback) {
        call.enqueue(callback);
    }
}
