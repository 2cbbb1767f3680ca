/*
 * Single-method callback that receives a primitive boolean result.
 */
package app.dbtask;

public interface BoolCallback { void onBoolean(boolean result); }
