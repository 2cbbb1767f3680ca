package com.melsanex.radiomobi.ui;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import app.db.dao.Station;
import app.dbtask.RadioTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

/**
 * Replies of the startup requests. Kind 2 (/versionfu) compares the server's station-list version
 * with FU_VERSION and fetches a newer list (kind 1, /stations), which is then stored under it; kind 3
 * (/ip) stores the first-run COUNTRY_CODE and selects that country; kind 5 (/version) marks the
 * version check done; kind 4 only reports failures. A startup request that fails goes on with the
 * stations already stored.
 */
public final class VersionCheckCallback extends ResponseCallback implements Callback {
    public final int kind;

    public VersionCheckCallback(StartupFragment owner, int kind) {
        super(owner);
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (kind == 4) {
            owner.mainHandler.post(new ErrorStateRunnable(this, 1));
        } else if (kind != 3) {
            owner.mainHandler.post(new ErrorStateRunnable(this, 0));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body = response.isSuccessful() && response.body() != null ? response.body().string().trim() : null;
        response.close();
        if (body == null) {
            if (kind != 3 && kind != 4) {
                owner.mainHandler.post(new TextUpdateRunnable(this, kind == 1 ? 0 : 1));
                owner.runStartupTasks();
            }
            return;
        }
        switch (kind) {
            case 1:
                List<Station> stations = new Gson().fromJson(body, new FavoriteSongListTypeToken().getType());
                if (stations == null || stations.isEmpty()) {
                    owner.mainHandler.post(new TextUpdateRunnable(this, 0));
                    owner.runStartupTasks();
                    return;
                }
                for (int i = 0; i < stations.size(); i++) stations.get(i).index = i;
                owner.stations.clear();
                owner.stations.addAll(stations);
                owner.sendStationsToServer(owner.dbVersion, "FU_VERSION");
                return;
            case 2:
                if (!body.isEmpty() && !body.equals(owner.prefs.getString("FU_VERSION", ""))) {
                    owner.dbVersion = body;
                    owner.fetchStationList();
                } else {
                    owner.runStartupTasks();
                }
                return;
            case 3:
                if (!body.isEmpty()) {
                    owner.prefs.edit().putString("COUNTRY_CODE", body).apply();
                    // The same lookup as StartupFragment.onStart's first-run branch, which ran before this reply.
                    owner.mainHandler.post(() -> new RadioTask(new MenuHolder((MainActivity) owner.hostActivity, 2), 4).execute(owner.hostActivity.getApplicationContext(), body));
                }
                return;
            case 5:
                owner.versionCheckDone = true;
                owner.continueStartup(false);
                return;
            default:
        }
    }
}
