// Smallest declaration of RecyclerView's ViewInfoStore.InfoRecord (library code no job reaches).
package listview;

public class ListSheetFragment {
    public static final Pool pool = new Pool();
    public int flags;
    public ItemBoundsInfo preInfo;
    public ItemBoundsInfo postInfo;

    public static ListSheetFragment obtain() {
        return new ListSheetFragment();
    }

    public static class Pool {
        public boolean release(Object record) {
            return false;
        }
    }
}
