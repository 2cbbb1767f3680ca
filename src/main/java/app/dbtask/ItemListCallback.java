package app.dbtask;

import java.util.List;

/**
 * Receives a raw List, so the element type is unchecked.
 */
public interface ItemListCallback { void onItemsLoaded(List records); }
