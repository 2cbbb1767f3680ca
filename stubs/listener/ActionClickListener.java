// Another name of app.handler.ClickHandler.
package listener;

public final class ActionClickListener extends app.handler.ClickHandler {
    public ActionClickListener(Object owner, int kind, Object extra) { super(owner, kind, extra); }
}
