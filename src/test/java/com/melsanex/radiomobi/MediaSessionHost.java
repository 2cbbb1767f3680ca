/*
 * Robolectric shadow of MediaSessionManager that connects sessions and controllers in the test
 * process. createSession returns a proxy ISession together with a proxy ISessionController. The
 * controller's commands are turned by forward() into calls on the session's callback stub. The
 * session's setMetadata and setPlaybackState are stored in published and pushed to every
 * registered MediaController whose token binder is that controller proxy, and its events are
 * posted through each controller's message handler. Controllers registers every constructed
 * MediaController in the static list and lets it read the latest published values. Both static
 * collections are cleared by its resetter.
 */
package com.melsanex.radiomobi;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's media session service (the system's part on a device): a controller's transport commands (play,
 * pause, next, custom actions, ...) reach the session's callback, and the session's metadata, playback state and
 * events reach its controllers. Robolectric alone drops both.
 */
@Implements(MediaSessionManager.class)
public class MediaSessionHost extends ShadowMediaSessionManager {
    /**
     * Copy-on-write so the list can be iterated while a callback constructs another controller.
     */
    static final List<MediaController> controllers = new CopyOnWriteArrayList<>();
    /** What each session (by its controller binder) published last: metadata and playback state. */
    static final Map<Object, Object[]> published = new ConcurrentHashMap<>();

    /** Keeps each controller, so that what its session publishes reaches it. */
    @Implements(MediaController.class)
    public static class Controllers extends ShadowMediaController {
        /**
         * The real MediaController behind this shadow; this is the object added to controllers and
         * matched by its token's binder.
         */
        @RealObject MediaController real;

        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            // The base shadow's constructor runs first, so the metadata and state set below land
            // on initialised fields.
            super.__constructor__(context, token);
            controllers.add(real);
            // a new controller reads the session's current values
            Object[] values = published.get(token.getBinder());
            // Index 0 holds metadata and index 1 playback state; either can still be null if the
            // session has published only the other.
            if (values != null && values[0] != null) setMetadata((MediaMetadata) values[0]);
            if (values != null && values[1] != null) setPlaybackState((PlaybackState) values[1]);
        }

        @Resetter
        public static void reset() {
            // Robolectric calls this between tests, so no controller or published value carries
            // over into the next test.
            controllers.clear();
            published.clear();
        }
    }

    @Implementation
    protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
        // asBinder returns this binder, and attachInterface below makes it resolve back to the
        // controller proxy.
        Binder controllerBinder = new Binder();
        ISessionController controller = proxy(ISessionController.class, (method, args) -> {
            switch (method.getName()) {
                case "asBinder": return controllerBinder;
                case "getPackageName": return RuntimeEnvironment.getApplication().getPackageName();
                case "getTag": return tag;
                // args[0] is the caller's package and args[1] the KeyEvent; the package and key
                // event are what reach the callback.
                case "sendMediaButton":
                    // the system hands a controller's media key to the session as a media button intent
                    callback.onMediaButtonFromController((String) args[0], Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    // The caller receives true for the key.
                    return true;
                // Any other command, such as play or a custom action, goes through forward() to
                // the matching session callback method.
                default: return forward(callback, method, args);
            }
        });
        controllerBinder.attachInterface(controller, "android.media.session.ISessionController");
        Binder sessionBinder = new Binder();
        // The ISession proxy is what the framework's MediaSession talks to; it returns the same
        // controller proxy from getController.
        return proxy(ISession.class, (method, args) -> {
            switch (method.getName()) {
                case "getController": return controller;
                case "asBinder": return sessionBinder;
                case "setMetadata":
                case "setPlaybackState":
                    // The array is kept per controller proxy, so a controller constructed later
                    // still gets the latest values; the proxy's identity equals and hashCode make
                    // it work as a map key.
                    published.computeIfAbsent(controller, k -> new Object[2])[method.getName().equals("setMetadata") ? 0 : 1] = args[0];
                    for (MediaController c : controllers) {
                        // Identity comparison: a token's binder is the controller proxy of its own
                        // session, so controllers of other sessions are skipped.
                        if (c.getSessionToken().getBinder() != controller) continue;
                        ShadowMediaController shadow = Shadow.extract(c);
                        if (method.getName().equals("setMetadata")) {
                            shadow.setMetadata((MediaMetadata) args[0]);
                            // The value is stored on the shadow before listeners are notified, so
                            // a listener that reads getMetadata sees the new value.
                            shadow.executeOnMetadataChanged((MediaMetadata) args[0]);
                        } else {
                            shadow.setPlaybackState((PlaybackState) args[0]);
                            shadow.executeOnPlaybackStateChanged((PlaybackState) args[0]);
                        }
                    }
                    return null;
                // args[0] is the event name and args[1] its extras Bundle.
                case "sendEvent":
                    for (MediaController c : controllers) {
                        if (c.getSessionToken().getBinder() != controller) continue;
                        // through each callback's handler, as the metadata and state go, so all arrive in order
                        ReflectionHelpers.callInstanceMethod(MediaController.class, c, "postMessage",
                                ClassParameter.from(int.class, 1 /* MSG_EVENT */), ClassParameter.from(Object.class, args[0]),
                                ClassParameter.from(Bundle.class, args[1]));
                    }
                    return null;
                // Other session calls are accepted and ignored; proxy() turns the null into a
                // default for primitive return types.
                default: return null;
            }
        });
    }

    /** ISessionController.x(pkg, args...) or sendX(pkg, args...) becomes ISessionCallback.onX(pkg, pid, uid, args...). */
    static Object forward(MediaSession.CallbackStub callback, Method method, Object[] args) throws Exception {
        // Example: sendCustomAction becomes CustomAction and then onCustomAction; play has no
        // prefix and becomes onPlay.
        String name = method.getName().replaceFirst("^send", "");
        String target = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        int count = args == null ? 0 : args.length;
        for (Method m : ISessionCallback.class.getMethods()) {
            // The callback's version takes two more parameters than the command (pid and uid), and
            // a call with no arguments, not even a package, never matches.
            if (m.getName().equals(target) && count > 0 && m.getParameterCount() == count + 2) {
                Object[] call = new Object[count + 2];
                call[0] = args[0];
                call[1] = Process.myPid();
                call[2] = Process.myUid();
                // Example: seekTo(pkg, pos) has count 2, so call is {pkg, pid, uid, pos};
                // play(pkg) has count 1 and copies nothing after the uid.
                System.arraycopy(args, 1, call, 3, count - 1);
                return m.invoke(callback, call);
            }
        }
        // A command with no matching callback method returns null, which proxy() maps to a default
        // when needed.
        return null;
    }

    /**
     * Unlike InvocationHandler, this receives no proxy argument; proxy() handles the identity
     * methods itself.
     */
    interface Handler {
        Object handle(Method method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Handler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods never reach the handler: equals compares identity, hashCode uses
                // identityHashCode and toString gives the interface's simple name.
                return method.getName().equals("equals") ? p == args[0] : method.getName().equals("hashCode")
                        ? System.identityHashCode(p) : type.getSimpleName();
            }
            Object result = handler.handle(method, args);
            Class<?> r = method.getReturnType();
            // Returning null for a primitive return type would make the Proxy throw, so such
            // results are replaced below.
            if (result != null || !r.isPrimitive() || r == void.class) return result;
            // boolean gives false, long 0L, float 0f, and any other primitive the integer 0.
            return r == boolean.class ? (Object) false : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : (Object) 0;
        });
    }
}
