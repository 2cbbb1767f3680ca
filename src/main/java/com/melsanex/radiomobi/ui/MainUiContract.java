/*
 * Declares an empty interface in the UI package, with no members.
 */
package com.melsanex.radiomobi.ui;

public interface MainUiContract {
}
