package com.melsanex.radiomobi;

import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The host device's audio (the device's part): an MP3 decoder and an audio output that plays in real time.
 * Robolectric has no decoder, and its AudioTrack plays what it is given at once.
 */
@Implements(AudioTrack.class)
public class HostAudio extends ShadowAudioTrack {
    static final String DECODER = "host.mp3.decoder";

    /** The MP3 decoder: a frame in, 1152 stereo 16-bit samples of silence out. Called once per start. */
    public static void installDecoder() {
        MediaFormat mp3 = new MediaFormat();
        mp3.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(DECODER)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(mp3).build()).build());
        ShadowMediaCodec.addDecoder(DECODER, new ShadowMediaCodec.CodecConfig(8192, 4608, (in, out) -> out.put(new byte[out.remaining()])));
    }

    @RealObject AudioTrack track;
    long playedAt = -1;
    int framesAtPlay;

    @Implementation
    @Override
    protected void play() {
        super.play();
        framesAtPlay = getPlaybackHeadPosition();
        playedAt = SystemClock.elapsedRealtime();
    }

    /** The frames played so far: those written, but no more than the time since play() allows. */
    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        int written = super.getPlaybackHeadPosition();
        if (playedAt < 0) return written;
        long byTime = framesAtPlay + (SystemClock.elapsedRealtime() - playedAt) * track.getSampleRate() / 1000;
        return (int) Math.min(written, byTime);
    }
}
