package touch;

/** Another name of app.touch.TouchCallback. */
public final class SwipeCallback extends app.touch.TouchCallback {
    public SwipeCallback(Object adapter, int mode) {
        super(adapter, mode);
    }
}
