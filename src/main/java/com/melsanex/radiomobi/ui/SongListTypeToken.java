package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.Station;
import Y5.a_2;

/**
 * Subclassing keeps the ArrayList<Station> type argument readable at runtime despite erasure.
 */
class SongListTypeToken extends a_2<ArrayList<Station>> {
    public SongListTypeToken() {
    }
}
