// Adapter: the invented name for androidx AppCompatActivity (MainActivity extends it), mapping its letter members onto the real ones.
package app.compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class CompatActivity extends AppCompatActivity {
    public final FragmentManager m() { return getSupportFragmentManager(); }
    public final FragmentManager fragmentManager() { return getSupportFragmentManager(); }
    public final FragmentManager getFragments() { return getSupportFragmentManager(); }
    // l().b(): the delegate's invalidateOptionsMenu.
    public final CompatActivity l() { return this; }
    public final void b() { invalidateOptionsMenu(); }
}
