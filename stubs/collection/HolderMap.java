// Smallest declaration of androidx.collection's SimpleArrayMap (library code no job reaches).
package collection;

public class HolderMap {
    public HolderMap(int capacity) {
    }

    public Object get(Object key) {
        // Always null; SimpleArrayMap returns the key's stored value.
        return null;
    }

    public Object put(Object key, Object value) {
        return null;
    }

    public Object remove(Object key) {
        return null;
    }

    public int indexOfKey(Object key) {
        return -1;
    }

    public Object valueAt(int index) {
        return null;
    }

    public Object removeAt(int index) {
        return null;
    }
}
