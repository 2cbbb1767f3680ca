// Adapter: a second invented name for OkHttp's OkHttpClient.Builder; see app.http.OkHttpClientBuilder.
package http;

public class OkHttpClientBuilder extends app.http.OkHttpClientBuilder {
}
