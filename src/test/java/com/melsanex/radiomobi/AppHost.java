package com.melsanex.radiomobi;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.media.MediaBrowserServiceCompat;

import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.service.RadioService;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.RadioServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: Android's part only. It starts the stand-in server, lets Robolectric create the
 * manifest's App and launch MainActivity, then acts on the screen from the lines of standard input.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    Activity activity;

    /**
     * Android's part of a start: the stand-in server up, the manifest's App created (by Robolectric), RadioService
     * bound when the app asks for it, then the launcher activity created, started and resumed.
     */
    public static MainActivity launch() throws Exception {
        // a new process: the database singleton of an earlier test in this JVM is closed
        AppDatabase.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        if (server == null) {
            try {
                server = RadioServer.start(app);
            } catch (BindException e) {
                // another run on this machine already serves the same data there
            }
        }
        HostAudio.installDecoder();
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    static RadioServer server;
    /** The launched activity's lifecycle, for tests that pause, stop or destroy it. */
    static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Test
    public void run() throws Exception {
        activity = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            switch (w[0]) {
                case "click": find(w[1]).performClick(); break;
                case "longclick": find(w[1]).performLongClick(); break;
                case "type": {
                    View v = find(w[1]);
                    String text = w.length > 2 ? w[2] : "";
                    if (v instanceof SearchView) ((SearchView) v).setQuery(text, true); else ((TextView) v).setText(text);
                    break;
                }
                case "menu": ((Toolbar) activity.findViewById(id("toolbar"))).getMenu().performIdentifierAction(id(w[1]), 0); break;
                case "back": back(); break;
                case "wait": run(Long.parseLong(w[1])); break;
                case "screen": for (View root : roots()) print(root); break;
                case "shot": shot(w[1]); break;
                default: System.out.println("unknown command: " + w[0]);
            }
            run(50);
        }
    }

    /** Runs the main looper and lets the app's background threads work for that long. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper and the app's background work until the condition holds; fails after maxMs. */
    public static void until(BooleanSupplier condition, long maxMs) throws InterruptedException {
        for (long end = System.currentTimeMillis() + maxMs; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in " + maxMs + " ms");
            run(10);
        }
    }

    int id(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    View find(String name) {
        int id = id(name);
        View[] roots = roots();
        for (int i = roots.length - 1; i >= 0; i--) {
            View v = shown(roots[i], id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no visible view " + name);
    }

    /** The first shown view with that id under v, looking through every view with the id. */
    static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Back as a device presses it: the key goes to the top window (a dialog or sheet first, else the activity). */
    static void back() {
        View[] roots = roots();
        View top = roots[roots.length - 1];
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static View[] roots() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        View[] roots = new View[names.length];
        for (int i = 0; i < names.length; i++) roots[i] = wm.getRootView(names[i]);
        return roots;
    }

    void print(View v) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? name(v.getId()) : "-";
        StringBuilder line = new StringBuilder(id).append(' ').append(v.getClass().getSimpleName());
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) line.append(" \"").append(shown((TextView) v)).append('"');
        if (v instanceof Checkable) line.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
        if (!v.isEnabled()) line.append(" disabled");
        if (!id.equals("-") || v instanceof TextView) System.out.println(line);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }

    /** The text as the view shows it (e.g. in capitals). */
    static CharSequence shown(TextView v) {
        return v.getTransformationMethod() == null ? v.getText() : v.getTransformationMethod().getTransformation(v.getText(), v);
    }

    String name(int id) {
        try { return activity.getResources().getResourceEntryName(id); } catch (RuntimeException e) { return "#" + id; }
    }

    void shot(String file) throws Exception {
        View[] roots = roots();
        View root = roots[0];
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View r : roots) r.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("saved " + file);
    }
}
