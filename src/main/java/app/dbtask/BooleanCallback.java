/*
 * Callback receiving a boxed Boolean, so the value may be null.
 */
package app.dbtask;

public interface BooleanCallback { void onResult(Boolean isActive); }
