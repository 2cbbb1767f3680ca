/*
 * Runs one of two requests from the service against the callback. Type 0 builds app metadata and
 * enqueues a bound task on the service connector, and any other type sends back whether
 * measurement is enabled.
 */
package app.connection;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import tasks.BoundTask;

public final class ServiceRunnable implements Runnable {
    public final int type;

    public final com.google.android.gms.internal.measurement.L_2 callback;

    public final AppMeasurementDynamiteService service;

    public ServiceRunnable(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.L_2 callback, int type) {
        this.type = type;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ServiceConnector connector = this.service.D.getConnector();
                connector.checkOnWorkerThread();
                connector.checkActive();
                // The worker-thread and active checks run before the metadata is built, so the
                // task is enqueued only after both pass.
                connector.enqueue(new BoundTask(connector, connector.buildAppMetadata(false), this.callback, 20, false));
                return;
            default:
                AppMeasurementDynamiteService dynamiteService = this.service;
                ExpandedPlayerFragment expandedPlayerFragment = dynamiteService.D.utils;
                MeasurementHost.ensureInitialized(expandedPlayerFragment);
                MeasurementHost host = dynamiteService.D;
                // A null measurementEnabled is reported as false.
                expandedPlayerFragment.sendBoolean(this.callback, host.measurementEnabled != null && host.measurementEnabled.booleanValue());
                return;
        }
    }
}
