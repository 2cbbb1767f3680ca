/*
 * Empty marker interface that any host of LibrariesFragment must implement.
 */
package com.melsanex.radiomobi.ui;

public interface LibrariesListener {

}
