// Adapter: an invented name for RecyclerView.Adapter; the letter map lives in J0.N_2.
package recycler;

public abstract class ItemAdapter extends app.task.BaseListAdapter {
}
