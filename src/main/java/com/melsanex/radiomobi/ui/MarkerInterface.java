package com.melsanex.radiomobi.ui;

/**
 * MarkerInterface
 *
 * Description:
 * Marker interface without members.
 */
public interface MarkerInterface {
}
