package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.ConfigItem;
import app.jsontype.TypeTokenBase;

/**
 * Subclassing keeps the ArrayList<ConfigItem> type argument readable at runtime despite erasure.
 */
class StationListTypeToken extends TypeTokenBase<ArrayList<ConfigItem>> {
    public StationListTypeToken() {
    }
}
