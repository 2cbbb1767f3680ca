// Another name of app.handler.ClickHandler.
package widget;

public final class ClickHandler extends app.handler.ClickHandler {
    public ClickHandler(Object owner, int kind, Object extra) { super(owner, kind, extra); }
}
