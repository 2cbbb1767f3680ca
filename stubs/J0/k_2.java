// Adapter: the invented name for RecyclerView's DividerItemDecoration.
package J0;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class k_2 extends DividerItemDecoration {
    public k_2(Context context, int orientation) { super(context, orientation); }
}
