package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.ConfigItem;
import Y5.a_2;

/**
 * Subclassing keeps the ArrayList<ConfigItem> type argument readable at runtime despite erasure.
 */
class StationListTypeToken extends a_2<ArrayList<ConfigItem>> {
    public StationListTypeToken() {
    }
}
