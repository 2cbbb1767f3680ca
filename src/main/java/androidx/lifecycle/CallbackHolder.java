package androidx.lifecycle;

import android.os.Bundle;

import com.melsanex.radiomobi.service.RadioService;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Holder whose role is chosen by kind. Kind 9 answers the remote-config request of RadioService:
 * the trimmed response body is the cover-lookup base URL. target is the first constructor argument.
 */
public final class CallbackHolder implements Callback, analytics.EventReceiver {
    public final int kind;
    public final Object target;
    public final Object second;

    public CallbackHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.second = null;
    }

    public CallbackHolder(Object first, Object second) {
        this.target = first;
        this.second = second;
        this.kind = -1;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (Response r = response) {
            if (kind == 9 && r.isSuccessful() && r.body() != null) {
                String body = r.body().string().trim();
                if (!body.isEmpty()) {
                    ((RadioService) target).baseUrl = body;
                }
            }
        }
    }

    /** Purchases listener of the inlined billing client: no job reaches it. */
    public void r(List purchases) {
    }

    @Override
    public void onEvent(String name, Bundle params) {
    }
}
