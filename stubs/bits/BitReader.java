// Smallest declaration of ExoPlayer's ParsableBitArray (library code no job reaches).
package bits;

public class BitReader {
    public byte[] data;

    public BitReader(byte[] data, int a, int b, byte c) {
        this.data = data;
    }

    public void setPosition(int position) {
    }

    public int readBits(int count) {
        return 0;
    }

    public void skipBits(int count) {
    }
}
