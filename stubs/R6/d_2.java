// Adapter: the invented name for OkHttp's Callback, mapping onFailure/onResponse onto h(IOException)/j(w_2).
package R6;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface d_2 extends Callback {
    void h(IOException e);

    void j(w_2 response) throws IOException;

    @Override
    default void onFailure(Call call, IOException e) {
        h(e);
    }

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        try {
            j(new w_2(response));
        } finally {
            response.close();
        }
    }
}
