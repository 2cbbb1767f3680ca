// Another name of app.handler.ClickHandler.
package listeners;

public final class ViewClickListener extends app.handler.ClickHandler {
    public ViewClickListener(Object owner, int kind, Object extra) { super(owner, kind, extra); }
}
