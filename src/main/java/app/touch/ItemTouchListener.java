package app.touch;

/** Receives the drag and swipe events of TouchCallback (favourite rows): a swipe, a move, the drop. */
public interface ItemTouchListener {
    void onItemClick(int position);

    void onItemMove(int from, int to);

    void onItemDropped(int from, int to);
}
