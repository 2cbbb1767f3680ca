package app.dbtask;

import java.util.List;

/**
 * Receives a raw List, so the element type is unchecked.
 */
public interface ItemsCallback { void onListLoaded(List stations); }
