// Another name of app.callback.ViewHolder.
package holdertask;

public final class HolderTaskCallback extends app.callback.ViewHolder {
    public HolderTaskCallback(Object holder, int kind) { super(holder, kind); }
}
