// Smallest declaration of ExoPlayer's SectionReader (library code no job reaches).
package stream;

public class BufferedSectionReader {
    public BufferedSectionReader(SectionReader reader) {
    }
}
