// Smallest declaration of ExoPlayer's DecoderInputBuffer (library code no job reaches).
package buffer;

public class InputBuffer {
    public int flags;
}
