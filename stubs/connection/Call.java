// Adapter: a further invented name for OkHttp's Call (see app.httpcall.Call), with the RealCall fields that inlined OkHttp code reads.
package connection;

import app.http.HttpClient;
import app.httprequest.HttpRequest;

public class Call extends app.httpcall.Call {
    public boolean canceled;
    public Object client;

    public Call(HttpClient client, HttpRequest request) {
        super(client, request);
        this.client = client;
    }
}
