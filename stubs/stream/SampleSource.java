// Smallest declaration of ExoPlayer's SampleStream (library code no job reaches).
package stream;

import app.db.dao.HistoryEntry;
import buffer.InputBuffer;

public interface SampleSource {
    boolean isReady();

    void maybeThrowError();

    int readData(HistoryEntry entry, InputBuffer buffer, int flags);

    int skipData(long positionUs);
}
