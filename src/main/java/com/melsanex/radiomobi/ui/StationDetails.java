package com.melsanex.radiomobi.ui;

/**
 * The station and song a details or now-playing sheet shows; the sheets read it back from the
 * STATION_* and SONG_* arguments.
 */
public class StationDetails {
    public int id;
    public String name;
    public String country;
    public String codec;
    public String homepage;
    public String tags;
    public int bitrate;
    public String songUuid;
    public String songTitle;
    public String coverUri;

    public StationDetails(int id, String name, String country, String codec, String homepage, String tags, int bitrate,
                          String songUuid, String songTitle, String coverUri) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.codec = codec;
        this.homepage = homepage;
        this.tags = tags;
        this.bitrate = bitrate;
        this.songUuid = songUuid;
        this.songTitle = songTitle;
        this.coverUri = coverUri;
    }
}
