// Adapter: the invented name for OkHttp's Call: a request on a client, enqueued with an okhttp3.Callback, with the RealCall fields that inlined OkHttp code reads.
package app.httpcall;

import app.http.HttpClient;
import app.httprequest.HttpRequest;
import okhttp3.Callback;

public class Call {
    public final okhttp3.Call call;
    public boolean canceled;
    public Object client;

    public Call(HttpClient client, HttpRequest request) {
        call = client.client.newCall(request.request);
        this.client = client;
    }

    public void enqueue(Callback callback) {
        call.enqueue(callback);
    }
}
