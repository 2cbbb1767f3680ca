// Adapter: the invented name for ExoPlayer's IcyHeaders (station name, genre, URL, bitrate).
package icy;

import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

public final class IcyInfo implements meta.Entry {
    public final String name;
    public final String genre;
    public final String url;
    public final int bitrate;

    public IcyInfo(IcyHeaders headers) {
        name = headers.name;
        genre = headers.genre;
        url = headers.url;
        bitrate = headers.bitrate;
    }
}
