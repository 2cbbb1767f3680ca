// Stand-in for androidx.car.app CarConnection's query handler: reads the car-host connection type over the framework and hands it to CarConnectionModel.connectionListener.
package query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import androidx.lifecycle.Observer;

import car.CarConnectionModel;

public final class CarQueryHandler extends AsyncQueryHandler {
    public CarQueryHandler(ContentResolver resolver) {
        super(resolver);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        int type = 0;
        if (cursor != null) {
            int column = cursor.getColumnIndex("CarConnectionState");
            if (column >= 0 && cursor.moveToNext()) {
                type = cursor.getInt(column);
            }
            cursor.close();
        }
        // Unlike androidx.car.app, which sets a LiveData value, this hands the type straight to a
        // static observer and drops it when that observer is null.
        Object listener = CarConnectionModel.connectionListener;
        if (listener != null) {
            ((Observer<Integer>) listener).onChanged(type);
        }
    }
}
