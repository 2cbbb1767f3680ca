package com.melsanex.radiomobi;

import android.widget.Filter;

import org.robolectric.annotation.Implements;

/** The device's Filter: filtering runs on Filter's own worker thread, as on a device (Robolectric's runs it inline). */
@Implements(Filter.class)
public class HostFilter {
}
