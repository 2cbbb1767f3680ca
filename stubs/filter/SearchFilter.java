// Adapter: a second invented name for the station list filter; delegates to app.filter.ListFilter.
package filter;

import app.filter.ListFilter;

public final class SearchFilter {
    private final ListFilter filter;

    public SearchFilter(Object adapter, int kind) {
        filter = new ListFilter(adapter, kind);
    }

    public void filter(CharSequence query) {
        filter.filter(query);
    }
}
