/*
 * Single-method callback that receives the new toggled state as a boolean.
 */
package com.melsanex.radiomobi.ui;

public interface ToggleListener {
    void onToggled(boolean toggled);
}
