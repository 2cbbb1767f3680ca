// Adapter: the invented name for the stream title of ExoPlayer's ICY metadata (IcyInfo.title).
package icy;

public final class TextInfo implements meta.Entry {
    public final String value;

    public TextInfo(String value) {
        this.value = value;
    }
}
