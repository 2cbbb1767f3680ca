package com.melsanex.radiomobi.ui;

/** Marker for the host of SettingsFragment: its onAttach requires an activity that implements it. */
public interface SettingsFragmentListener {
}
