// Adapter: a further invented name for OkHttp's OkHttpClient.Builder (see app.http.OkHttpClientBuilder); setTimeout(seconds) is its timeout.
package net;

public class OkHttpClientBuilder extends app.http.OkHttpClientBuilder {
    public OkHttpClientBuilder setTimeout(long seconds) {
        timeout(seconds);
        return this;
    }
}
