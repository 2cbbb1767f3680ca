// Adapter: a second invented name for OkHttp's Call; see app.httpcall.Call.
package calls;

public class Call extends app.httpcall.Call {
    public Call(app.http.HttpClient client, app.httprequest.HttpRequest request) {
        super(client, request);
    }
}
