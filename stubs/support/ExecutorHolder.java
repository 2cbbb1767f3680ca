// Smallest declaration of the ads SDK's background executor (library code no job reaches).
package support;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}
