// Adapter: an invented name for the activity's FragmentManager; see m0.E_2.
package m0;

import androidx.fragment.app.FragmentManager;

public class F_2 extends E_2 {
    public F_2(FragmentManager manager) { super(manager); }
}
