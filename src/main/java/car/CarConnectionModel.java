package car;

import android.content.Context;
import android.net.Uri;

import app.connectivity.EventReceiver;

import query.CarQueryHandler;

/**
 * Two roles. Built with a Context it watches the car-host connection: the receiver re-queries
 * the host's connection provider on every CAR_CONNECTION_UPDATED broadcast, and the query handler
 * hands the connection type to connectionListener. Built with kind 4 it is an HTTP request
 * builder.
 */
public final class CarConnectionModel extends app.request.CarConnectionModel {
    public static Object connectionListener;

    public final Context context;
    public final EventReceiver receiver;
    public final CarQueryHandler queryHandler;
    public final Uri contentUri;
    public final Uri uri;

    public CarConnectionModel(Context context) {
        super(0);
        this.context = context;
        this.receiver = new EventReceiver(this, 6);
        this.queryHandler = new CarQueryHandler(context.getContentResolver());
        this.contentUri = Uri.parse("content://androidx.car.app.connection");
        this.uri = contentUri;
    }

    public CarConnectionModel(int kind) {
        super(kind);
        this.context = null;
        this.receiver = null;
        this.queryHandler = null;
        this.contentUri = null;
        this.uri = null;
    }
}
