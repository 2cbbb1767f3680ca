// Smallest declaration of ExoPlayer's Subtitle (library code no job reaches).
package subtitles;

import java.util.List;

public interface Subtitle {
    int size2();

    int findIndex(long timeUs);

    long getEventTime(int index);

    List<?> getCuesAt(long timeUs);
}
