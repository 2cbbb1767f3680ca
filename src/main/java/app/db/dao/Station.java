/*
 * Carries one bundled station between Gson parsing, the stations_table writer and the list
 * filters. Fields are private and reached through the getters and setters; StationListAdapter kind
 * 4 binds all sixteen columns, id included, without the nullif step the favourite and history
 * tables use, so a Station stored with id 0 is written with id 0.
 */
package app.db.dao;

/** A row of stations_table; the bundled station files are parsed into it by Gson. */
public class Station {
    /**
     * The station's row key, bound as given and never left for SQLite to assign; ListFilter looks
     * stations up by it and ClickHandler passes it when a favourite is toggled.
     */
    private int id;
    private int stationId;
    private String name;
    private String url;
    private String homepage;
    private String favicon;
    private long creation;
    private String country;
    private String countryCode;
    private String language;
    private String tags;
    private String subCountry;
    private String codec;
    private int bitrate;
    private int clickCount;
    private int votes;
    /** Position in the bundled files, set after parsing; not stored. */
    public transient int index;

    /** An empty station whose fields the caller sets. */
    public Station(int id) {
        // Every other field stays at its default, 0 for numbers and null for text, until a setter
        // or initDefaults runs.
        this.id = id;
    }

    public Station(int id, int stationId, String name, String url, String homepage, String favicon, long creation,
                   String country, String countryCode, String language, String tags, String subCountry, String codec,
                   int bitrate, int clickCount, int votes) {
        this.id = id;
        this.stationId = stationId;
        this.name = name;
        this.url = url;
        this.homepage = homepage;
        this.favicon = favicon;
        this.creation = creation;
        this.country = country;
        this.countryCode = countryCode;
        this.language = language;
        this.tags = tags;
        this.subCountry = subCountry;
        this.codec = codec;
        this.bitrate = bitrate;
        this.clickCount = clickCount;
        this.votes = votes;
    }

    /** Gives every text field that is still unset an empty value. */
    public void initDefaults() {
        // After this runs, each text field binds as empty text instead of SQL NULL and
        // concatenates as "" instead of the word "null", as in ListFilter's name, tags and country
        // search; numeric fields are untouched.
        if (name == null) name = "";
        if (url == null) url = "";
        if (homepage == null) homepage = "";
        if (favicon == null) favicon = "";
        if (country == null) country = "";
        if (countryCode == null) countryCode = "";
        if (language == null) language = "";
        if (tags == null) tags = "";
        if (subCountry == null) subCountry = "";
        if (codec == null) codec = "";
    }

    /**
     * Getters return the fields unchanged, so text may be null unless initDefaults has run.
     */
    public int getId() { return id; }
    public int getStationId() { return stationId; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getHomepage() { return homepage; }
    public String getFavicon() { return favicon; }
    public long getCreation() { return creation; }
    public String getCountry() { return country; }
    public String getCountryCode() { return countryCode; }
    public String getLanguage() { return language; }
    public String getTags() { return tags; }
    public String getSubCountry() { return subCountry; }
    public String getCodec() { return codec; }
    public int getBitrate() { return bitrate; }
    public int getClickCount() { return clickCount; }
    public int getVotes() { return votes; }

    /**
     * Setters store their argument without checks, null included.
     */
    public void setId(int id) { this.id = id; }
    public void setStationId(int stationId) { this.stationId = stationId; }
    public void setName(String name) { this.name = name; }
    public void setUrl(String url) { this.url = url; }
    public void setHomepage(String homepage) { this.homepage = homepage; }
    public void setFavicon(String favicon) { this.favicon = favicon; }
    public void setCreation(long creation) { this.creation = creation; }
    public void setCountry(String country) { this.country = country; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setLanguage(String language) { this.language = language; }
    public void setTags(String tags) { this.tags = tags; }
    public void setSubCountry(String subCountry) { this.subCountry = subCountry; }
    public void setCodec(String codec) { this.codec = codec; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public void setClickCount(int clickCount) { this.clickCount = clickCount; }
    public void setVotes(int votes) { this.votes = votes; }
}
