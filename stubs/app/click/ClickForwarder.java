// Another name of app.handler.ClickHandler.
package app.click;

public final class ClickForwarder extends app.handler.ClickHandler {
    public ClickForwarder(Object owner, int kind, Object extra) { super(owner, kind, extra); }
}
