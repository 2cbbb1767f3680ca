// Adapter: the invented name for SearchView.OnQueryTextListener as the tag picker implements it: d = onQueryTextChange, k = onQueryTextSubmit (hide the keyboard).
package p;

import androidx.appcompat.widget.SearchView;

public interface U0_2 extends SearchView.OnQueryTextListener {
    boolean d(String text);

    void k();

    @Override
    default boolean onQueryTextChange(String text) { return d(text); }

    @Override
    default boolean onQueryTextSubmit(String text) { k(); return true; }
}
