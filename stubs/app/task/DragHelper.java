// Adapter: the invented name for androidx ItemTouchHelper, mapping its letter member g onto attachToRecyclerView.
package app.task;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragHelper extends ItemTouchHelper {
    public DragHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public void g(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
