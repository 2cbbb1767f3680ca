/*
 * Captures the generic type ArrayList of ConfigItem so Gson can deserialize such lists.
 */
package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.ConfigItem;
import com.google.gson.reflect.TypeToken;

class ChannelListTypeToken extends TypeToken<ArrayList<ConfigItem>> {
   public ChannelListTypeToken() {
   }
}
