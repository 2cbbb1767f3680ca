// Adapter: the invented name for ExoPlayer's Metadata: ICY headers become icy.IcyInfo, ICY stream titles icy.TextInfo.
package meta;

import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

public final class Metadata {
    public final Entry[] entries;

    public Metadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        entries = new Entry[metadata.length()];
        for (int i = 0; i < entries.length; i++) {
            com.google.android.exoplayer2.metadata.Metadata.Entry entry = metadata.get(i);
            if (entry instanceof IcyHeaders) {
                entries[i] = new icy.IcyInfo((IcyHeaders) entry);
            } else if (entry instanceof com.google.android.exoplayer2.metadata.icy.IcyInfo) {
                entries[i] = new icy.TextInfo(((com.google.android.exoplayer2.metadata.icy.IcyInfo) entry).title);
            } else {
                entries[i] = new Entry() { };
            }
        }
    }
}
