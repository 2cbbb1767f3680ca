package app.db.dao;

/** A row of favorites_table. */
public class FavoriteStation {
    public int id;
    public int stationId;
    public long date;
    public int sortId;
    public String name;
    public String url;
    public String homepage;
    public String favicon;
    public long creation;
    public String country;
    public String language;
    public String tags;
    public String subCountry;
    public String codec;
    public int bitrate;
    public int clickCount;
    public int votes;
    /** The region as the lists read it: subCountry as loaded. */
    public String state;
    /** Copied along by the tasks; neither is a column, so neither is stored. */
    public String countryCode;
    public int uuid;
    /** The row id under the name the favourites list reads. */
    public int rowId;

    public FavoriteStation() {
    }

    public FavoriteStation(int stationId, long date, String name, String url, String homepage, String favicon, long creation,
            String country, String language, String tags, String subCountry, String codec, int bitrate,
            int clickCount, int votes) {
        this.stationId = stationId;
        this.date = date;
        this.name = name;
        this.url = url;
        this.homepage = homepage;
        this.favicon = favicon;
        this.creation = creation;
        this.country = country;
        this.language = language;
        this.tags = tags;
        this.subCountry = subCountry;
        this.state = subCountry;
        this.codec = codec;
        this.bitrate = bitrate;
        this.clickCount = clickCount;
        this.votes = votes;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getCountry() {
        return country;
    }
}
