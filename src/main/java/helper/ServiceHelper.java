package helper;

import android.util.Log;
import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.LogHelper;
import com.melsanex.radiomobi.service.RadioService;

/**
 * Kind 21 builds media metadata. Kind 28 receives the car-host connection type (0 none, 1
 * native, 2 projection) for the service and logs it.
 */
public final class ServiceHelper implements Observer<Integer> {
    public final Object service;
    public final int kind;
    public final MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

    public ServiceHelper(RadioService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    public ServiceHelper(int kind) {
        this(null, kind);
    }

    public void putString(String key, String value) {
        builder.putString(key, value);
    }

    public void putBitmap(String key, Bitmap value) {
        builder.putBitmap(key, value);
    }

    public MediaMetadataCompat build() {
        return builder.build();
    }

    @Override
    public void onChanged(Integer connectionType) {
        LogHelper.log(RadioService.TAG, Log.INFO, null, "Car connection type: ", connectionType);
    }
}
