// Another name of app.callback.ViewHolder.
package action;

public final class TaskCallback extends app.callback.ViewHolder {
    public TaskCallback(Object adapter, int kind, Object holder) { super(adapter, kind, holder); }
}
