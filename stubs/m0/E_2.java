// Adapter: an invented name for androidx FragmentManager, wrapping the real one: C = findFragmentByTag, M = isStateSaved.
package m0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class E_2 {
    public final FragmentManager manager;

    public E_2(FragmentManager manager) { this.manager = manager; }

    /** The wrapper of manager, or null when there is no manager. */
    public static E_2 of(FragmentManager manager) { return manager == null ? null : new E_2(manager); }

    public final Fragment C(String tag) { return manager.findFragmentByTag(tag); }
    public final boolean M() { return manager.isStateSaved(); }
}
