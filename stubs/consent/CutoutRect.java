// Smallest declaration of the consent SDK's cutout record (library code no job reaches).
package consent;

public class CutoutRect {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
