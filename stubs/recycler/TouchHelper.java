// Adapter: an invented name for androidx ItemTouchHelper; see app.task.DragHelper.
package recycler;

public class TouchHelper extends app.task.DragHelper {
    public TouchHelper(androidx.recyclerview.widget.ItemTouchHelper.Callback callback) { super(callback); }
}
