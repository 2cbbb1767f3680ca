// Adapter: a second invented name for OkHttp's OkHttpClient; see app.http.HttpClient.
package http;

public class HttpClient extends app.http.HttpClient {
    public HttpClient(app.http.OkHttpClientBuilder builder) {
        super(builder);
    }
}
