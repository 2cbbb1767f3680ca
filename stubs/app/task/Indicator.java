// Smallest declaration: the invented name for RecyclerView's FastScroller (inlined library code no job reaches).
package app.task;

import android.animation.ValueAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class Indicator {
    public int animationState;
    public ValueAnimator animator;
    public RecyclerView recyclerView;
    public int height;
    public int width;
    public int minSize;
    public int state;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbPos;
    public int verticalThumbLength;
    public int horizontalThumbPos;
    public int horizontalThumbLength;

    public void setState(int state) { this.state = state; }
}
