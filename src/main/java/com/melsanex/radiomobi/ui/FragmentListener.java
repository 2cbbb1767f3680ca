/*
 * Empty marker interface: StartupFragment.onAttach throws for any host context that does not
 * implement it.
 */
package com.melsanex.radiomobi.ui;

public interface FragmentListener {
}
