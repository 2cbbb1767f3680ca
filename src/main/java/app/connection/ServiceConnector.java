/*
 * Routes Android service-connection callbacks for two uses, chosen by kind: kind 0 treats owner as
 * an InstallReferrerConnection and only logs or hands off the referrer service, while any other
 * kind treats owner as the billing client a_2 and listener as o_2. The billing paths share the
 * client's lock field a, its state field b and its service field h, reading and changing them only
 * while holding that lock. onBindingDied does not check kind and always casts owner to a_2. Metric
 * logging comes before each state change, and logging failures are caught so the state update
 * still runs.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.B_2;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.gms.internal.play_billing.F1_2;
import com.google.android.gms.internal.play_billing.G1_2;
import com.google.android.gms.internal.play_billing.J1_2;
import com.google.android.gms.internal.play_billing.K1_2;
import com.google.android.gms.internal.play_billing.L1_2;
import com.google.android.gms.internal.play_billing.a2_2;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.l0_2;

import app.db.dao.TagDao;
import e1.o_2;
import t1.a_2;

public final class ServiceConnector implements ServiceConnection {

    /**
     * Selects the branch in onServiceConnected and onServiceDisconnected: 0 for install referrer,
     * any other value for billing.
     */
    public final int kind;
    public final Object owner;
    public final Object listener;

    public ServiceConnector(Object owner, int kind, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * Passes the result to the listener's p unless the client's state is 3; the state is read
     * under the client's lock, but the listener is called after the lock is released.
     */
    public void notifyListener(t1.c_2 billingResult) {
        final a_2 billingClient = (a_2) owner;
        synchronized (billingClient.a) {
            if (((a_2) owner).b == 3) {
                return;
            }
        }
        o_2 stateListener = (o_2) listener;
        stateListener.p(billingResult);
    }

    @Override
    public final void onBindingDied(final ComponentName componentName) {
        l0_2.f("BillingClient", "Billing service died.");
        // Any Throwable from logging is caught so the state reset below still happens.
        try {
            // When a_2.q holds, a metric event of type 6 with detail code 122 is built and logged;
            // otherwise a default L1_2 result is logged instead.
            if (a_2.q((a_2) owner)) {
                final TagDao tagDao = ((a_2) owner).g;
                F1_2 eventBuilder = G1_2.q();
                eventBuilder.d();
                G1_2.p((G1_2) eventBuilder.E, 6);
                J1_2 detailsBuilder = K1_2.r();
                detailsBuilder.e(122);
                eventBuilder.e(detailsBuilder);
                tagDao.logMetric((G1_2) eventBuilder.b());
            } else {
                ((a_2) owner).g
                        .logResult(L1_2.n());
            }
        } catch (final Throwable th) {
            l0_2.g("BillingClient", "Unable to log.", th);
        }
        final a_2 billingClientImpl = (a_2) owner;
        synchronized (billingClientImpl.a) {
            int c = billingClientImpl.b;
            // States 3 and 0 are left as they are; any other state is set to 0 and m() is then
            // called, both under the lock.
            if (c == 3 || c == 0) {
                return;
            }
            billingClientImpl.l(0);
            billingClientImpl.m();
        }
    }

    @Override
    public final void onServiceConnected(final ComponentName componentName,
                                         final IBinder iBinder) {
        switch (this.kind) {
            case 0:
                final InstallReferrerConnection installReferrerConnection = (InstallReferrerConnection) owner;
                // A null binder is logged as an error and nothing is posted to the scheduler.
                if (iBinder == null) {
                    MeasurementLogger nullBinderLogger = installReferrerConnection.service.L;
                    k0_2.k(nullBinderLogger);
                    nullBinderLogger.error.log("Install Referrer connection returned with null binder");
                    return;
                }
                try {
                    int i = A_2.D;
                    B_2 referrerService;
                    // queryLocalInterface returns the implementation directly when it lives in
                    // this process; otherwise the binder is wrapped in a z_2 proxy with the same
                    // descriptor.
                    final IInterface localInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    if (localInterface instanceof B_2) {
                        referrerService = (B_2) localInterface;
                    } else {
                        referrerService = new z_2(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 2);
                    }
                    if (referrerService == null) {
                        MeasurementLogger notFoundLogger = installReferrerConnection.service.L;
                        k0_2.k(notFoundLogger);
                        notFoundLogger.error.log("Install Referrer Service implementation was not found");
                        return;
                    }
                    k0_2 measurement = installReferrerConnection.service;
                    MeasurementLogger logger = measurement.L;
                    k0_2.k(logger);
                    logger.verbose.log("Install Referrer Service connected");
                    MeasurementScheduler scheduler = measurement.M;
                    k0_2.k(scheduler);
                    // The service is handed to a task posted on the measurement scheduler instead
                    // of being called on this callback.
                    scheduler.post(new X4.c_2(this, referrerService, this));
                } catch (RuntimeException e) {
                    MeasurementLogger errorLogger = installReferrerConnection.service.L;
                    k0_2.k(errorLogger);
                    errorLogger.error.logWithValue(e, "Exception occurred while calling Install Referrer API");
                }
                return;
            default:
                l0_2.e("BillingClient", "Billing service connected.");
                final Object lock = ((a_2) owner).a;
                synchronized (lock) {
                    // When the state is 3, the method returns before h is written, so the binder
                    // is not stored.
                    if (((a_2) owner).b == 3) {
                        return;
                    }
                    a_2 billingClientImpl = (a_2) owner;
                    int i = com.google.android.gms.internal.play_billing.c_2.E;
                    d_2 billingService = null;
                    // With a null binder, h is set to null.
                    if (iBinder != null) {
                        final IInterface localInterface = iBinder.queryLocalInterface("U Can't See Me");
                        if (localInterface instanceof d_2) {
                            billingService = (d_2) localInterface;
                        } else {
                            billingService = new com.google.android.gms.internal.play_billing.b_2(iBinder, "U Can't See Me", 3);
                        }
                    }
                    billingClientImpl.h = billingService;
                }
                final a_2 billingClient = (a_2) owner;
                // A null result means the connection task could not be started
                if (a_2.f(new c4.b_2(this, 6), 30000L, new BatchTaskRunnable(this, 16), billingClient.r(), billingClient.i()) == null) {

                    // This runs only when a_2.f returns null: the result of g() is recorded
                    // through t(25, 6, ...) and then passed through notifyListener, which skips
                    // the listener when the state is 3.
                    final t1.c_2 billingResultConnectionResult =
                            billingClient.g();
                    billingClient.t(25, 6, billingResultConnectionResult);
                    notifyListener(billingResultConnectionResult);
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        // Kind 0 only logs the disconnect; every other kind logs a metric and then resets the
        // billing state.
        switch (this.kind) {
            case 0:
                MeasurementLogger logger = ((InstallReferrerConnection) owner).service.L;
                k0_2.k(logger);
                logger.verbose.log("Install Referrer Service disconnected");
                return;
            default:
                l0_2.f("BillingClient", "Billing service disconnected.");
                try {
                    // Uses the same metric scheme as onBindingDied, but with detail code 121 and
                    // logFailure as the fallback.
                    if (a_2.q((a_2) owner)) {
                        final TagDao tagDao = ((a_2) owner).g;
                        F1_2 eventBuilder = G1_2.q();
                        eventBuilder.d();
                        G1_2.p((G1_2) eventBuilder.E, 6);
                        J1_2 detailsBuilder = K1_2.r();
                        detailsBuilder.e(121);
                        eventBuilder.e(detailsBuilder);
                        tagDao.logMetric((G1_2) eventBuilder.b());
                    } else {
                        ((a_2) owner).g
                                .logFailure(a2_2.n());
                    }
                } catch (final Throwable th) {
                    l0_2.g("BillingClient", "Unable to log.", th);
                }
                final Object lock = ((a_2) owner).a;
                synchronized (lock) {
                    final a_2 billingClientImpl2 = (a_2) owner;
                    // Unlike onBindingDied, this sets state 0 even when the state is already 0,
                    // and it does not call m().
                    if (billingClientImpl2.b != 3) {
                        billingClientImpl2.l(0);
                    }
                    return;
                }
        }
    }

    /** Members of the analytics SDK's service client, which shares this name; no job reaches them. */
    public void connect() {
    }

    public void checkOnWorkerThread() {
    }

    public void checkActive() {
    }

    public void enqueue(Object task) {
    }

    /**
     * Returns null whatever value missing has.
     */
    public Object buildAppMetadata(boolean missing) {
        return null;
    }
}
