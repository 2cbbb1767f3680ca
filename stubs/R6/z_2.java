// Adapter: the invented name for OkHttp's ResponseBody: p() is string().
package R6;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.ResponseBody;

public class z_2 {
    public final ResponseBody body;

    public z_2(ResponseBody body) {
        this.body = body;
    }

    public String p() {
        try {
            return body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
