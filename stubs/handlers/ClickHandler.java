// Another name of app.handler.ClickHandler.
package handlers;

public final class ClickHandler extends app.handler.ClickHandler {
    public ClickHandler(Object owner, int kind, Object extra) { super(owner, kind, extra); }
}
