// Smallest declaration: the invented name for RecyclerView's LayoutManager (inlined library code no job reaches).
package app.task;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutController extends RecyclerView.LayoutManager {
    public RecyclerView recyclerView;
}
