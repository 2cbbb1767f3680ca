// Adapter: a further invented name for OkHttp's Request.Builder (see app.request.CarConnectionModel); setBaseUrl is its url.
package model;

import request.HttpRequest;

public class CarConnectionModel extends app.request.CarConnectionModel {
    public CarConnectionModel(int kind) {
        super(kind);
    }

    public void setBaseUrl(String url) {
        setUrl(url);
    }

    @Override
    public HttpRequest build() {
        return new HttpRequest(builder.build());
    }
}
