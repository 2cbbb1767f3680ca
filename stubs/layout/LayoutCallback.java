// Another name of actions.ActionRunnable (kind 12: the discover card's first load).
package layout;

public final class LayoutCallback extends actions.ActionRunnable {
    public LayoutCallback(Object owner, int kind) { super(owner, kind); }
}
