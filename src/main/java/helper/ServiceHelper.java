package helper;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.measurement.LogHelper;
import com.melsanex.radiomobi.service.RadioService;

/**
 * Kind 28 receives the car-host connection type (0 none, 1 native, 2 projection) for the service
 * and logs it.
 */
public final class ServiceHelper implements Observer<Integer> {
    public final Object service;
    public final int kind;

    public ServiceHelper(RadioService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer connectionType) {
        LogHelper.log(RadioService.TAG, Log.INFO, null, "Car connection type: ", connectionType);
    }
}
