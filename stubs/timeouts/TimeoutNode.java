// Smallest declaration of Okio's AsyncTimeout queue node (library code no job reaches).
package timeouts;

import java.util.concurrent.locks.Condition;

public class TimeoutNode {
    public static TimeoutNode head;
    public static Condition condition;
    public static long idleTimeoutMillis;
    public static long idleTimeoutNanos;
    public TimeoutNode next;
    public long timeoutAt;
}
