// Adapter: the invented name for RecyclerView.ViewHolder; c() is the adapter position.
package app.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) { super(itemView); }

    public final int c() { return getAdapterPosition(); }
}
