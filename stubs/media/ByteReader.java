// Smallest declaration of ExoPlayer's ParsableByteArray (library code no job reaches).
package media;

public class ByteReader {
    public int readUnsignedByte() {
        return 0;
    }

    public void skipBytes(int count) {
    }

    public int bytesLeft() {
        return 0;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
    }
}
