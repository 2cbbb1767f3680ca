package com.melsanex.radiomobi.ui;

/**
 * Holds information about a tabulated element
 */
public final class TabInfo {
    /**
     * Class name of the fragment shown in the tab
     */
    public String route;
    /**
     * Title of the element, which can be obtained from R.string
     */
    public String title;
}
