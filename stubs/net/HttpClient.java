// Adapter: a further invented name for OkHttp's OkHttpClient (see app.http.HttpClient).
package net;

public class HttpClient extends app.http.HttpClient {
    public HttpClient(app.http.OkHttpClientBuilder builder) {
        super(builder);
    }
}
