// Stand-in for the Cast SDK's MediaInfo and its Builder.
package com.google.android.gms.cast;

/**
 * Holds only content, stream and metadata fields; Cast's MediaInfo also carries stream duration,
 * media tracks and custom data.
 */
public class MediaInfo {
    public static final int STREAM_TYPE_NONE = 0, STREAM_TYPE_BUFFERED = 1, STREAM_TYPE_LIVE = 2;
    private String contentId, contentType, contentUrl;
    private int streamType;
    private MediaMetadata metadata;

    public String getContentId() { return contentId; }
    public String getContentType() { return contentType; }
    public String getContentUrl() { return contentUrl; }
    public int getStreamType() { return streamType; }
    public MediaMetadata getMetadata() { return metadata; }

    public static class Builder {
        private final MediaInfo info = new MediaInfo();
        public Builder(String contentId) { info.contentId = contentId; }
        public Builder setStreamType(int type) { info.streamType = type; return this; }
        public Builder setContentType(String type) { info.contentType = type; return this; }
        public Builder setContentUrl(String url) { info.contentUrl = url; return this; }
        public Builder setMetadata(MediaMetadata metadata) { info.metadata = metadata; return this; }
        public MediaInfo build() { return info; }
    }
}
