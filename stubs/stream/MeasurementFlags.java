// Smallest declaration of ExoPlayer's TsExtractor state (library code no job reaches).
package stream;

import android.util.SparseArray;

public class MeasurementFlags {
    public final SparseArray<Object> readers = new SparseArray<>();
    public int remainingCount;
    public int mode;
}
