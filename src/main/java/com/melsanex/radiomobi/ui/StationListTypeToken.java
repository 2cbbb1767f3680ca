/*
 * Gson type token for ArrayList<ConfigItem>. ServiceCallback.onResponse uses it so that parsed
 * elements come out as ConfigItem rather than generic maps.
 */
package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.ConfigItem;
import com.google.gson.reflect.TypeToken;

class StationListTypeToken extends TypeToken<ArrayList<ConfigItem>> {
    public StationListTypeToken() {
    }
}
