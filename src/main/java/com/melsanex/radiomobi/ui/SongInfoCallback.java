package com.melsanex.radiomobi.ui;

import app.dbtask.BooleanCallback;

/**
 * The name the now-playing sheet uses for PlayerMenuHandler's song-favourite result.
 */
public final class SongInfoCallback implements BooleanCallback {
    public final PlayerMenuHandler handler;

    public SongInfoCallback(ListSheetFragment fragment, int action) {
        handler = new PlayerMenuHandler(fragment, action);
    }

    @Override
    public void onResult(Boolean found) {
        handler.onResult(found);
    }
}
