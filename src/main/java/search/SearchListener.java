package search;

import androidx.appcompat.widget.SearchView;

/**
 * The toolbar search listener: the query is applied when submitted (onQueryTextSubmit); typing alone
 * changes nothing, except that emptied text is submitted, and onSearchClosed hides the keyboard.
 */
public interface SearchListener extends SearchView.OnQueryTextListener {
    void onSearchClosed();

    @Override
    default boolean onQueryTextChange(String newText) {
        return newText.isEmpty() && onQueryTextSubmit(newText);
    }
}
