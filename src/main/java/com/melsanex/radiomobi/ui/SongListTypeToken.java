package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.Station;
import app.jsontype.TypeTokenBase;

/**
 * Subclassing keeps the ArrayList<Station> type argument readable at runtime despite erasure.
 */
class SongListTypeToken extends TypeTokenBase<ArrayList<Station>> {
    public SongListTypeToken() {
    }
}
