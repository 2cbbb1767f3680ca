// Smallest declaration of ExoPlayer's ParsableByteArray (library code no job reaches).
package mediautil;

public class ByteReader {
    public int bytesLeft() {
        return 0;
    }

    public int readInt() {
        return 0;
    }

    public int readUnsignedByte() {
        return 0;
    }
}
