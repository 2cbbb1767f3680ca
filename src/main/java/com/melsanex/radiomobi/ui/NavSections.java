/*
 * Keeps one shared copy of the NavSection values, built once.
 */
package com.melsanex.radiomobi.ui;

public abstract class NavSections {
    public static final NavSection[] values = NavSection.values();
}
