// Adapter: the invented name for OkHttp's OkHttpClient, built from the builder adapter.
package app.http;

import okhttp3.OkHttpClient;

public class HttpClient {
    public final OkHttpClient client;

    public HttpClient(OkHttpClientBuilder builder) {
        client = builder.builder.build();
    }
}
