// Smallest declaration of an inlined library filter type (library code no job reaches).
package filters;

public class QueryFilter {
    public void add(QueryFilter filter) {
    }
}
