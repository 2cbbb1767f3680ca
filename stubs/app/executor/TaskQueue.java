// Smallest declaration: the invented name for OkHttp's TaskRunner (inlined library code no job reaches).
package app.executor;

import java.util.logging.Logger;

public class TaskQueue {
    public static final Logger logger = Logger.getLogger(TaskQueue.class.getName());
    public final Owner owner = new Owner();

    public Task nextTask() { return null; }

    public static void runTask(TaskQueue queue, Task task) { }

    public static final class Owner {
        public Object executor;
    }
}
