package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.ConfigItem;
import app.jsontype.TypeTokenBase;

/**
 * The subclass keeps ArrayList<IndexedStation> in its generic superclass, where reflection can
 * read it despite erasure.
 */
class ChannelListTypeToken extends TypeTokenBase<ArrayList<ConfigItem>> {
   public ChannelListTypeToken() {
   }
}
