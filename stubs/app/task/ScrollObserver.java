// Adapter: the invented name for RecyclerView.OnScrollListener.
package app.task;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollObserver extends RecyclerView.OnScrollListener {
}
