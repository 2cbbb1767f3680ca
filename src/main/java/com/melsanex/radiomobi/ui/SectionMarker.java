/*
 * Empty marker interface with no methods for implementing classes to provide.
 */
package com.melsanex.radiomobi.ui;

public interface SectionMarker {
}
