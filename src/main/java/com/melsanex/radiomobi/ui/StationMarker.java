/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.melsanex.radiomobi.ui;

public interface StationMarker {}
