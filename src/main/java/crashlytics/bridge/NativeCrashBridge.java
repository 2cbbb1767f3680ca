/*
 * Fronts a native crash component that arrives later through a DeferredComponent. The constructor
 * registers a kind-0 CallbackAdapter, whose handle stores the delivered instance in sessionRef.
 * Until then getSession returns the shared noOpSession and isAvailable and hasSession return
 * false; afterwards all three delegate to the stored instance. openSession never calls that
 * instance directly and always queues an OpenSessionHandler on the deferred provider.
 */
package crashlytics.bridge;

import android.util.Log;

import components.DeferredComponent;

import session.OpenSessionHandler;

import java.util.concurrent.atomic.AtomicReference;

import common.SessionInfo;

public final class NativeCrashBridge {

    public static final InfoDialogFactory noOpSession = new InfoDialogFactory();

    /**
     * Null until the component is delivered; the AtomicReference gives the write made in handle
     * volatile visibility to threads that query sessions.
     */
    public final AtomicReference<NativeCrashBridge> sessionRef = new AtomicReference(null);
    public final DeferredComponent deferredProvider;

    public NativeCrashBridge(DeferredComponent deferredProvider) {
        this.deferredProvider = deferredProvider;
        // Registration happens in the constructor, so delivery can fill sessionRef before any
        // session query is made.
        deferredProvider.whenAvailable(new CallbackAdapter(this, 0));
    }

    public final InfoDialogFactory getSession(String sessionId) {
        NativeCrashBridge nativeBridge = this.sessionRef.get();
        if (nativeBridge == null) {
            return noOpSession;
        }
        // Delegates to the stored instance once delivered.
        return nativeBridge.getSession(sessionId);
    }

    public final boolean isAvailable() {
        NativeCrashBridge nativeBridge = this.sessionRef.get();
        return nativeBridge != null && nativeBridge.isAvailable();
    }

    public final boolean hasSession(String sessionId) {
        NativeCrashBridge nativeBridge = this.sessionRef.get();
        return nativeBridge != null && nativeBridge.hasSession(sessionId);
    }

    public final void openSession(String sessionId, long ts, SessionInfo ctx) {
        String message = "Deferring native open session: " + sessionId;
        if (0 != 0) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        OpenSessionHandler request = new OpenSessionHandler(sessionId, ts, ctx);
        // The open request goes through whenAvailable even when the component has already been
        // delivered.
        this.deferredProvider.whenAvailable(request);
    }
}
