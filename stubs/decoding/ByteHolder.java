// Smallest declaration of Glide's RecyclableBufferedInputStream (library code no job reaches).
package decoding;

public class ByteHolder {
    public int markLimit;
    public byte[] buf = new byte[0];
}
