package app.housekeeping;

/** Target of RadioTask 2, which adds the station counts per country to App.stations. */
public final class ListManager {
    public final int kind;

    public ListManager(int kind) {
        this.kind = kind;
    }
}
