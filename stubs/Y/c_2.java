// Another name of app.filter.ListFilter.
package Y;

public final class c_2 extends app.filter.ListFilter {
    public c_2(Object adapter, int kind) { super(adapter, kind); }
}
