package com.melsanex.radiomobi.ui;

/**
 * The name the song lists use for the song sheet, StationDetailSheet.
 */
public final class SongInfoBottomSheet extends StationDetailSheet {
}
