// Smallest declaration of RecyclerView's ViewHolder as a map key (a type only).
package listview;

public class ItemViewHolder {
}
