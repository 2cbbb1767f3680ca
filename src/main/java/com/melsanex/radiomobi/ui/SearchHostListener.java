/*
 * A marker with no methods; SearchFragment's host context must implement it.
 */
package com.melsanex.radiomobi.ui;

public interface SearchHostListener
{
}
