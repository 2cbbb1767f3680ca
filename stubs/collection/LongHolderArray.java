// Smallest declaration of androidx.collection's LongSparseArray (library code no job reaches).
package collection;

public class LongHolderArray {
    public Object[] values = new Object[0];
    public boolean garbage;

    public int size() {
        return 0;
    }

    public Object valueAt(int index) {
        return null;
    }
}
