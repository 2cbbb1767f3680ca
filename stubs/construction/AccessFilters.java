// Smallest declaration of Gson's reflection access filter helper (library code no job reaches).
package construction;

public final class AccessFilters {
    public static void check() {
    }
}
