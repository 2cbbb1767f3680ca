package app.dbtask;

import java.util.List;

/**
 * Receives a loaded list. The List is raw, so its element type is not checked.
 */
public interface ListCallback { void onListLoaded(List list); }
