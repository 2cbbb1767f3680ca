// Another name of app.filter.ListFilter.
package filter;

public final class ArtistFilter extends app.filter.ListFilter {
    public ArtistFilter(Object adapter, int kind) { super(adapter, kind); }
}
