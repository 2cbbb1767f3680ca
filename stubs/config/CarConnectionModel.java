// Adapter: a second invented name for OkHttp's Request.Builder, with userAgent/url; see app.request.CarConnectionModel.
package config;

import requests.HttpRequest;

public class CarConnectionModel extends app.request.CarConnectionModel {
    public CarConnectionModel(int kind) {
        super(kind);
    }

    public void userAgent(String userAgent) {
        setUserAgent(userAgent);
    }

    public void url(String url) {
        setUrl(url);
    }

    @Override
    public HttpRequest build() {
        return new HttpRequest(builder.build());
    }
}
