/*
 * Gson type token that captures ArrayList<Station>, so parsing keeps the element type despite
 * erasure.
 */
package com.melsanex.radiomobi.ui;

import java.util.ArrayList;

import app.db.dao.Station;
import com.google.gson.reflect.TypeToken;

class FavoriteSongListTypeToken extends TypeToken<ArrayList<Station>> {
    public FavoriteSongListTypeToken() {
    }
}
