// Smallest declaration of the Play services tasks executor type, which the UMP code names too (library code no job reaches); a type of its own, since SerialExecutor takes it apart from a plain Executor.
package executors;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
