// Adapter: the invented name for OkHttp's Response: e() is isSuccessful(), J the body.
package R6;

import okhttp3.Response;

public class w_2 {
    public final Response response;
    public final z_2 J;

    public w_2(Response response) {
        this.response = response;
        J = response.body() == null ? null : new z_2(response.body());
    }

    public boolean e() {
        return response.isSuccessful();
    }
}
