package drag;

/** Another name of app.touch.TouchCallback. */
public final class DragCallback extends app.touch.TouchCallback {
    public DragCallback(Object adapter, int mode) {
        super(adapter, mode);
    }
}
