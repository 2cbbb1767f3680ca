package car;

import android.content.Context;
import android.net.Uri;

import app.connectivity.EventReceiver;

import query.CarQueryHandler;

/**
 * Watches the car-host connection: the receiver re-queries the host's connection provider on every
 * CAR_CONNECTION_UPDATED broadcast, and the query handler hands the connection type to
 * connectionListener.
 */
public final class CarConnectionModel {
    public static Object connectionListener;

    public final Context context;
    public final EventReceiver receiver;
    public final CarQueryHandler queryHandler;
    public final Uri contentUri;
    public final Uri uri;

    public CarConnectionModel(Context context) {
        this.context = context;
        this.receiver = new EventReceiver(this, 6);
        this.queryHandler = new CarQueryHandler(context.getContentResolver());
        this.contentUri = Uri.parse("content://androidx.car.app.connection");
        this.uri = contentUri;
    }
}
