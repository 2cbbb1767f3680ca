// Smallest declaration of androidx.collection's DELETED marker (library code no job reaches).
package collection;

public final class ArrayMarkers {
    public static final Object DELETED = new Object();
}
