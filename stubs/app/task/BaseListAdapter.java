// Adapter: an invented name for RecyclerView.Adapter; the letter map lives in J0.N_2.
package app.task;

public abstract class BaseListAdapter extends J0.N_2 {
}
