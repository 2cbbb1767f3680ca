package notices;

import android.content.Context;
import android.widget.Toast;

import com.melsanex.radiomobi.R;

/**
 * Shows a notice to the user; posted to the main thread by code that runs elsewhere. Kind 3 tells
 * that background data is restricted for the app, any other kind that there is no internet.
 */
public final class NoticeTask implements Runnable {
    public final Context context;
    public final int kind;

    public NoticeTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(context, kind == 3 ? R.string.notify_background_restricted : R.string.notify_no_internet, Toast.LENGTH_LONG).show();
    }
}
