package com.melsanex.radiomobi.ui;

/**
 * The name the sheet callbacks use for the sheets that close themselves on collapse (the tag
 * picker among them); the behaviour is SecondarySheetFragment's.
 */
public class ExpandedPlayerFragment extends SecondarySheetFragment {
}
