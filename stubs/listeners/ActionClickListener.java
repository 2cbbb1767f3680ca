// Another name of app.handler.ClickHandler.
package listeners;

public final class ActionClickListener extends app.handler.ClickHandler {
    public ActionClickListener(Object owner, int kind, Object extra) { super(owner, kind, extra); }
}
