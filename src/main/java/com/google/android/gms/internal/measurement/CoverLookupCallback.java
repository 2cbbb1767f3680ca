package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

import com.melsanex.radiomobi.service.RadioService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the cover lookup: the trimmed body of a successful response is the cover URL. Any
 * failure shows the title with the station favicon. The result is applied on the main thread.
 */
public final class CoverLookupCallback implements Callback {
    public final RadioService service;
    public final String title;
    public final boolean wifi;

    public CoverLookupCallback(RadioService service, String title, boolean wifi) {
        this.service = service;
        this.title = title;
        this.wifi = wifi;
    }

    private void show(String coverUrl) {
        new Handler(Looper.getMainLooper()).post(() -> service.updateNowPlaying(title, coverUrl));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        show("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (Response r = response) {
            show(r.isSuccessful() && r.body() != null ? r.body().string().trim() : "");
        }
    }
}
