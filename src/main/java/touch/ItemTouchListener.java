package touch;

/** Receives the drag and swipe events of TouchCallback (history rows). */
public interface ItemTouchListener {
    void onItemDismiss(int position);

    void onItemMove(int from, int to);

    void onItemDrop(int from, int to);
}
