package app.dbtask;

import android.util.Pair;

/**
 * Takes a raw android.util.Pair, so element types are unchecked.
 */
public interface PairCallback { void onPair(Pair pair); }
