// Adapter: an invented name for androidx ItemTouchHelper; see app.task.DragHelper.
package J0;

public class z_2 extends recycler.TouchHelper {
    public z_2(androidx.recyclerview.widget.ItemTouchHelper.Callback callback) { super(callback); }
}
