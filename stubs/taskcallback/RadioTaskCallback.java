// Another name of app.callback.ViewHolder.
package taskcallback;

public final class RadioTaskCallback extends app.callback.ViewHolder {
    public RadioTaskCallback(Object adapter, int kind, Object holder) { super(adapter, kind, holder); }
}
