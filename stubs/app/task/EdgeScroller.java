// Smallest declaration: the invented name for RecyclerView's ItemTouchHelper drag auto-scroll (inlined library code no job reaches).
package app.task;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;

public class EdgeScroller {
    public ItemHolder holder;
    public long dragScrollStartTime;
    public Recycler recyclerView;
    public Rect tmpRect;
    public float startX;
    public float startY;
    public float dx;
    public float dy;
    public Callback callback;
    public Runnable scrollRunnable;

    /**
     * The body is empty in this stub, unlike ItemTouchHelper, whose check looks for a drop target
     * and may move the dragged item.
     */
    public void checkMove(ItemHolder holder) { }

    public static class Recycler extends RecyclerView {
        public Recycler(Context context) {
            super(context);
        }

        @Override
        public LayoutController getLayoutManager() {
            return (LayoutController) super.getLayoutManager();
        }
    }

    public interface Callback {
        int scrollAmount(RecyclerView recyclerView, int size, int outOfBounds, long millis);
    }
}
