// Stand-in for the Cast SDK's MediaStatus: the remote player state and media.
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0, PLAYER_STATE_IDLE = 1, PLAYER_STATE_PLAYING = 2,
            PLAYER_STATE_PAUSED = 3, PLAYER_STATE_BUFFERING = 4, PLAYER_STATE_LOADING = 5;
    private final int playerState;
    private final MediaInfo mediaInfo;

    public MediaStatus(int playerState, MediaInfo mediaInfo) { this.playerState = playerState; this.mediaInfo = mediaInfo; }
    public int getPlayerState() { return playerState; }
    public MediaInfo getMediaInfo() { return mediaInfo; }
}
