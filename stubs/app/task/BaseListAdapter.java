// Adapter: the invented name for RecyclerView.Adapter, routing the real callbacks onto the letter members e f i j.
package app.task;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter extends RecyclerView.Adapter<ItemHolder> {
    // The code reaches the adapter's observable through these fields: d(int) = notifyItemChanged.
    public final BaseListAdapter D = this, observable = this;

    @Override public int getItemCount() { return e(); }
    @Override public long getItemId(int position) { return f(position); }
    @Override public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) { return j(parent, viewType); }
    @Override public void onBindViewHolder(ItemHolder holder, int position) { i(holder, position); }

    public int e() { return 0; }
    public long f(int position) { return RecyclerView.NO_ID; }
    public ItemHolder j(ViewGroup parent, int viewType) { return null; }
    public void i(ItemHolder holder, int position) { }

    public final void l() { setHasStableIds(true); }
    public final void enableStableIds() { setHasStableIds(true); }
    public final void h() { notifyDataSetChanged(); }
    public final void d(int position) { notifyItemChanged(position); }
}
