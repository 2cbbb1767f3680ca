// Adapter: an invented name for RecyclerView.ViewHolder; c() lives in app.task.ItemHolder.
package J0;

import android.view.View;

public class o0_2 extends app.task.ItemHolder {
    public o0_2(View itemView) { super(itemView); }
}
