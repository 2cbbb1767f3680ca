package com.melsanex.radiomobi.ui;

/**
 * The name the discover card's long press uses for StationDetails.
 */
public final class StationInfo extends StationDetails {
    public StationInfo(int id, String name, String country, String codec, String homepage, String tags, int bitrate,
                       String songUuid, String songTitle, String coverUri) {
        super(id, name, country, codec, homepage, tags, bitrate, songUuid, songTitle, coverUri);
    }
}
