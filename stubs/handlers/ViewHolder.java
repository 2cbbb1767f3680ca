// Another name of app.callback.ViewHolder.
package handlers;

public final class ViewHolder extends app.callback.ViewHolder {
    public ViewHolder(Object adapter, int kind, Object holder) { super(adapter, kind, holder); }
}
