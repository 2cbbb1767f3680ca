// Smallest declaration of the User Messaging Platform SDK's executor (library code no job reaches).
package consent.messaging;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
