// Smallest declaration of an inlined executor helper (library code no job reaches).
package executors;

import java.util.concurrent.ExecutorService;

public final class ExecutorUtils {
    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
    }
}
