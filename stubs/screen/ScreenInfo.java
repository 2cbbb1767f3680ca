// Smallest declaration of the consent SDK's screen record (library code no job reaches).
package screen;

import java.util.List;

public class ScreenInfo {
    public List<?> cutoutRects;
    public int widthDp;
    public int heightDp;
    public double density;

    public ScreenInfo(int kind, boolean flag) {
    }
}
