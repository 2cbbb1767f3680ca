// Adapter: the invented name for androidx AppCompatActivity, mapping its letter members onto the real ones; base.BaseActivity, appcompat.BaseActivity, compat.CompatActivity and app.compat.CompatActivity extend it in one chain, so every name is the same activity.
package i;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class j extends AppCompatActivity {
    public final FragmentManager m() { return getSupportFragmentManager(); }
    public final FragmentManager fragmentManager() { return getSupportFragmentManager(); }
    public final FragmentManager getFragments() { return getSupportFragmentManager(); }
    // l().b(): the delegate's invalidateOptionsMenu.
    public final j l() { return this; }
    public final void b() { invalidateOptionsMenu(); }
}
