// Another name of actions.ActionRunnable (kind 11: the now-playing cover card).
package tasks;

public final class FragmentTask extends actions.ActionRunnable {
    public FragmentTask(Object owner, int kind) { super(owner, kind); }
}
