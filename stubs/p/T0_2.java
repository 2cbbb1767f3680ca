// Adapter: the invented name for SearchView.OnCloseListener; b = onClose.
package p;

import androidx.appcompat.widget.SearchView;

public interface T0_2 extends SearchView.OnCloseListener {
    boolean b();

    @Override
    default boolean onClose() { return b(); }
}
