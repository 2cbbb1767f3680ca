// Smallest declaration of an inlined Supplier interface (library code no job reaches).
package inject;

public interface StationListAdapter {
    Object get();
}
