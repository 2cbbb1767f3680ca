// Adapter: the invented name for OkHttp's OkHttpClient.Builder; timeout(seconds) and setTimeout(seconds) set the connect and read timeouts.
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientBuilder {
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public OkHttpClientBuilder timeout(long seconds) {
        builder.connectTimeout(seconds, TimeUnit.SECONDS).readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public OkHttpClientBuilder setTimeout(long seconds) {
        timeout(seconds);
        return this;
    }
}
