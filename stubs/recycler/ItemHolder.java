// Adapter: an invented name for RecyclerView.ViewHolder; c() lives in app.task.ItemHolder.
package recycler;

import android.view.View;

public class ItemHolder extends app.task.ItemHolder {
    public ItemHolder(View itemView) { super(itemView); }
}
