package touch;

/** Receives the drag and swipe events of TouchCallback (song-history rows). */
public interface ItemListener {
    void onItemClicked(int position);

    void onItemMoved(int from, int to);

    void onItemRangeChanged(int from, int to);
}
