package com.melsanex.radiomobi.ui;

/**
 * One row of the licences screen; an empty link opens nothing.
 */
public final class LibraryEntry {
    public final String title;
    public final String description;
    public final String link;

    public LibraryEntry(String title, String description, String link) {
        this.title = title;
        this.description = description;
        this.link = link;
    }
}
