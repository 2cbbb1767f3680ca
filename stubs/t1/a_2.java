// Smallest declaration: the invented name for Play Billing's BillingClientImpl (inlined library code no job reaches).
package t1;

import android.os.Handler;
import app.db.dao.TagDao;
import com.google.android.gms.internal.play_billing.d_2;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Only l writes a field; the other methods return false, null or a new c_2, or do nothing.
 */
public class a_2 {
    public final Object a = new Object();
    public int b;
    public TagDao g;
    public d_2 h;

    public static boolean q(a_2 client) { return false; }

    public void l(int state) { b = state; }

    public void m() { }

    public static Future f(Callable task, long timeout, Runnable onTimeout, Handler handler, ExecutorService executor) { return null; }

    public Handler r() { return null; }

    public ExecutorService i() { return null; }

    public c_2 g() { return new c_2(); }

    public void t(int reason, int type, c_2 result) { }
}
