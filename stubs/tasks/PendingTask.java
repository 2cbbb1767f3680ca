// Smallest declaration of Play services' Task (library code no job reaches): holds a result once set.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Only setResult writes state; the listener and chain methods ignore their arguments and return
 * this, unlike Play services' Task.
 */
public class PendingTask {
    public final List<Object> listeners = new ArrayList<>();
    public boolean canceled;
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public PendingTask addOnSuccess(Executor executor, Object listener) {
        return this;
    }

    public PendingTask addOnFailure(Executor executor, Object listener) {
        return this;
    }

    public void flushIfComplete() {
    }

    public PendingTask chain(Executor executor, Object continuation) {
        return this;
    }

    public PendingTask chainOnSuccess(Object executor, Object continuation) {
        return this;
    }
}
