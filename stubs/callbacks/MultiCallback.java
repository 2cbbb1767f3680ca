// Smallest declaration of Play services tasks' await latch listener (library code no job reaches).
package callbacks;

import java.util.concurrent.CountDownLatch;

import tasks.CompletionListener;

public class MultiCallback implements CompletionListener {
    public final Object latch = new CountDownLatch(1);

    public MultiCallback(int kind) {
    }
}
