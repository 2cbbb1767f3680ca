// Another name of app.handler.ClickHandler.
package clicklistener;

public final class ClickListener extends app.handler.ClickHandler {
    public ClickListener(Object owner, int kind, Object extra) { super(owner, kind, extra); }
}
