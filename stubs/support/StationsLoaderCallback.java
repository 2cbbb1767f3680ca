// Adapter: an invented name for SearchView.OnCloseListener; onStationsEmpty = onClose.
package support;

import androidx.appcompat.widget.SearchView;

public interface StationsLoaderCallback extends SearchView.OnCloseListener {
    boolean onStationsEmpty();

    @Override
    default boolean onClose() { return onStationsEmpty(); }
}
