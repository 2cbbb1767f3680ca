// Smallest declaration of ExoPlayer's TsExtractor.PmtReader (library code no job reaches).
package stream;

public class ProgramMapReader implements SectionReader {
    public ProgramMapReader(MeasurementFlags extractor, int pid) {
    }

    @Override
    public void processChunk(media.ByteReader data) {
    }

    @Override
    public void onIgnored(media.TimestampSync sync, output.ExtractorSink sink, TrackIdSource ids) {
    }
}
