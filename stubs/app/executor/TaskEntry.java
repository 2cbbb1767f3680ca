// Smallest declaration: the invented name for OkHttp's TaskQueue (inlined library code no job reaches).
package app.executor;

import app.holder.ServiceHolder;

public class TaskEntry {
    public final Request request = new Request();

    public static final class Request {
        public ServiceHolder job;
    }
}
