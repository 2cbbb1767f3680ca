// Smallest declaration of RecyclerView's ItemAnimator.ItemHolderInfo (a type only).
package listview;

public class ItemBoundsInfo {
}
