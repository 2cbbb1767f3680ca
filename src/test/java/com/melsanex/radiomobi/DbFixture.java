package com.melsanex.radiomobi;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsanex.radiomobi.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.dao.ConfigItem;
import app.db.dao.Station;
import app.dbtask.RadioTask;
import app.util.AppUtils;

/** What the database tests share: a fresh database per test, the bundled data, background calls. */
final class DbFixture {
    /** The database singleton outlives a test in this JVM; each test opens its own file. */
    static void reset() {
        AppDatabase.instance = null;
    }

    /** Runs a call on a background thread, as the app's tasks do, and returns its result. */
    @SuppressWarnings("unchecked")
    static <T> T bg(Callable<T> call) throws Exception {
        Object[] out = new Object[2];
        Thread t = new Thread(() -> {
            try {
                out[0] = call.call();
            } catch (Throwable e) {
                out[1] = e;
            }
        });
        t.start();
        t.join();
        if (out[1] instanceof Exception) throw (Exception) out[1];
        if (out[1] != null) throw new AssertionError(out[1]);
        return (T) out[0];
    }

    static List<Station> bundledStations(Context c) {
        List<Station> all = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            all.addAll(new Gson().fromJson(AppUtils.readAssetText(c, "stations-0" + i + ".json"),
                    new TypeToken<ArrayList<Station>>() { }.getType()));
        }
        return all;
    }

    static List<ConfigItem> bundledTags(Context c) {
        List<ConfigItem> tags = new Gson().fromJson(AppUtils.readAssetText(c, "tags.json"),
                new TypeToken<ArrayList<ConfigItem>>() { }.getType());
        for (int i = 0; i < tags.size(); i++) tags.get(i).priority = i;
        return tags;
    }

    /** The splash screen's import (RadioTask 16 and 25) without the splash screen. */
    static void importBundledData(Context c) throws Exception {
        bg(() -> new RadioTask(null, 16).doInBackground(new Object[]{c, bundledStations(c), "DB_VERSION"}));
        bg(() -> new RadioTask(null, 25).doInBackground(new Object[]{c, bundledTags(c)}));
    }

    /** Runs the task's work and its hand-over on the main thread. */
    static void finish(AsyncTask<?, ?, ?> task) throws InterruptedException {
        AppHost.until(() -> task.getStatus() == AsyncTask.Status.FINISHED, 20000);
    }
}
