// Smallest declaration of the Play services tasks executor type (library code no job reaches).
package executors;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
