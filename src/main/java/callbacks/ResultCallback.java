package callbacks;

import app.player.HeadsetUnplugController;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Kind 27 answers the ad-pacing request: a body "chance/interval/mode" is applied and kept in
 * preference INTER; a failure or an unreadable body falls back to the kept value.
 */
public final class ResultCallback implements Callback {
    public final HeadsetUnplugController playback;
    public final int kind;

    public ResultCallback(HeadsetUnplugController playback, int kind) {
        this.playback = playback;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        playback.parseAdConfig("");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try (Response r = response) {
            body = r.isSuccessful() && r.body() != null ? r.body().string().trim() : "";
        }
        try {
            playback.parseAdConfig(body);
            if (!body.isEmpty()) {
                playback.prefs.edit().putString("INTER", body).apply();
            }
        } catch (RuntimeException e) {
            playback.parseAdConfig("");
        }
    }
}
