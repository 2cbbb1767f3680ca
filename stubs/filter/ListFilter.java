// Another name of app.filter.ListFilter.
package filter;

public final class ListFilter extends app.filter.ListFilter {
    public ListFilter(Object adapter, int kind) { super(adapter, kind); }
}
