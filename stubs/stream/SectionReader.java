// Smallest declaration of ExoPlayer's SectionPayloadReader (library code no job reaches).
package stream;

public interface SectionReader {
    void processChunk(media.ByteReader data);

    void onIgnored(media.TimestampSync sync, output.ExtractorSink sink, TrackIdSource ids);
}
