/*
 * Runs one of many database reads, database writes or an ad URL build on a background thread,
 * chosen by an integer mode, then hands the result to a target object on the main thread. The mode
 * and the target are fixed in the constructor. doInBackground switches on the mode to decide what
 * the params mean and what to return, and onPostExecute switches on the same mode to cast the
 * target to the matching receiver and deliver the result. Modes 0 to 27 take a Context as the
 * first param and work through the DAOs of AppDatabase. Other modes, such as 28 set by the
 * AdManager constructor, build an ad request URL and load it into the manager's WebView. Several
 * modes return MediaBrowserCompat.MediaItem lists whose media ids carry prefixes such as
 * "__COUNTRY__/", "__SUB_COUNTRY__/" and "__TAGS__/", and pass them on to a LoaderHolder.
 */
package app.dbtask;

import app.database.DatabaseQuery;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import adrequest.AdRequestConfig;
import ads.AdManager;
import app.callback.ViewHolder;
import app.db.dao.AllStationsSortQuery;
import app.db.dao.ConfigItem;
import app.db.dao.DaoInsertFunction;
import app.db.dao.DaoQueryFunction;
import app.db.dao.Dispatcher;
import app.db.dao.EpisodeEntity;
import app.db.dao.FavoriteStation;
import app.db.dao.StationQuery;
import app.db.dao.HistoryEntry;
import app.db.dao.HistoryRecord;
import app.db.dao.HistoryStation;
import app.db.dao.SharedDelegate;
import app.db.dao.SortedStationIdQuery;
import app.db.dao.Station;
import app.db.dao.StationDao2;
import app.db.dao.TagDao;
import dbutil.RoomQueryRunner;
import format.StringUtils;
import callback.FragmentHolder;
import app.housekeeping.ListManager;
import logging.Logger;
import app.player.LoaderHolder;
import query.StringQuery;
import com.google.android.material.tabs.TabLayout;
import textutil.TextBuilder;
import app.util.AppUtils;

import com.google.android.gms.internal.ads.s7;
import com.google.android.gms.internal.ads.u4_2;
import com.google.android.gms.internal.ads.zzavb;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;
import com.melsanex.radiomobi.db.AppDatabase;
import com.melsanex.radiomobi.db.AppDatabase_Impl;
import com.melsanex.radiomobi.service.RadioService;
import com.melsanex.radiomobi.ui.ActionClickListener;
import com.melsanex.radiomobi.ui.ArtistSearchAdapter;
import com.melsanex.radiomobi.ui.ArtistViewHolder;
import com.melsanex.radiomobi.ui.FavoriteViewHolder;
import com.melsanex.radiomobi.ui.FavoritesAdapter;
import com.melsanex.radiomobi.ui.FilterState;
import com.melsanex.radiomobi.ui.ImageClickListener;
import com.melsanex.radiomobi.ui.ItemClickListener;
import com.melsanex.radiomobi.ui.ListItemViewHolder;
import com.melsanex.radiomobi.ui.LongClickHandler;
import com.melsanex.radiomobi.ui.MainActivity;
import com.melsanex.radiomobi.ui.StartupFragment;
import com.melsanex.radiomobi.ui.MenuHolder;
import com.melsanex.radiomobi.ui.PrefsSaver;
import com.melsanex.radiomobi.ui.StationClickListener;
import com.melsanex.radiomobi.ui.StationListAdapter;
import com.melsanex.radiomobi.ui.FavoritesListAdapter;
import com.melsanex.radiomobi.ui.StationsFragment;
import com.melsanex.radiomobi.ui.StationListFragment;
import com.melsanex.radiomobi.ui.TaskDispatcher;
import com.melsanex.radiomobi.ui.TouchHandler;
import com.melsanex.radiomobi.ui.UiStateRunnable;
import com.melsanex.radiomobi.ui.AppVersionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Extends the raw AsyncTask type, so params and results are plain Objects and each mode casts them
 * itself; a param of the wrong type shows up as a ClassCastException on the worker thread.
 */
public final class RadioTask extends AsyncTask {
    /**
     * The same value drives both switches, so a mode's background step and its delivery step
     * always belong together. Values 0 to 27 have their own cases; any other value reaches the
     * default branches, which treat target as an AdManager.
     */
    public final int mode;
    /**
     * Receiver of the result. Its runtime type must match what the mode's onPostExecute case casts
     * to, for example a LoaderHolder for modes 0, 8, 12, 19, 20, 24 and 27, or a ViewHolder for
     * modes 3, 7, 9 and 13. A mismatch throws ClassCastException on the main thread.
     */
    public final Object target;

    /**
     * Stores both values without checking that the target fits the mode; a mismatch only surfaces
     * when onPostExecute casts it.
     */
    public RadioTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Runs on the AsyncTask worker thread, so the blocking database calls are allowed here. For
     * modes 0 to 27, params[0] is a Context and the later elements depend on the mode. Reads pass
     * (true, false) to RoomQueryRunner.perform, and the writes in modes 13, 16 and 25 pass (false,
     * true). Each case calls AppDatabase.getDatabase(context) again for every DAO it needs instead
     * of keeping a handle.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            // Mode 0 builds a browsable country list. Query 21's strings are reordered with the
            // saved preferences, then each one is wrapped as a MediaItem with flag 1
            // (FLAG_BROWSABLE). The media id keeps the raw string after "__COUNTRY__/", for
            // example "__COUNTRY__/france", while only the title goes through capitalizeWords.
            case 0:
                Context context = (Context) params[0];
                SharedPreferences preferences = AppUtils.getPreferences(context);
                StationDao2 stationDao = AppDatabase.getDatabase(context).getStationDao();
                DatabaseQuery queryFactory = new DatabaseQuery(21);
                // The getClass() call acts only as a null check: it throws NullPointerException
                // before the query runs if the DAO is missing. The same applies to the similar
                // calls below.
                stationDao.getClass();
                List<String> list = (List) RoomQueryRunner.perform(stationDao.database, true, false, queryFactory);
                // The return value is not used, so any reordering has to happen on this same list
                // object, which is the one wrapped below.
                AppUtils.moveRecentCountriesFirst(preferences, list);
                ArrayList arrayList = new ArrayList();
                for (String str : list) {
                    arrayList.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId("__COUNTRY__/" + str).setTitle(AppUtils.capitalizeWords(str)).build(), 1));
                }
                return arrayList;
            // Mode 1 runs the same query and the same recent-first ordering as mode 0, but returns
            // the strings unchanged for a ListCallback instead of wrapping them as media items.
            case 1:
                Context context2 = (Context) params[0];
                SharedPreferences preferences2 = AppUtils.getPreferences(context2);
                StationDao2 stationDao2 = AppDatabase.getDatabase(context2).getStationDao();
                DatabaseQuery queryFactory2 = new DatabaseQuery(21);
                stationDao2.getClass();
                List<String> list2 = (List) RoomQueryRunner.perform(stationDao2.database, true, false, queryFactory2);
                AppUtils.moveRecentCountriesFirst(preferences2, list2);
                return list2;
            // Mode 2 returns the rows of query 22; onPostExecute appends them to the static
            // App.stations list.
            case 2:
                StationDao2 stationDao3 = AppDatabase.getDatabase((Context) params[0]).getStationDao();
                DatabaseQuery queryFactory3 = new DatabaseQuery(22);
                stationDao3.getClass();
                return (List) RoomQueryRunner.perform(stationDao3.database, true, false, queryFactory3);
            // Mode 3 turns a country name into a drawable name and looks up its resource id in
            // this package's drawables.
            case 3:
                Context context3 = (Context) params[0];
                String country = (String) params[1];
                // Steps, in order: lowercase, spaces to underscores, "&" to "and", hyphens to
                // underscores, then the "flag_" prefix and the "_s" suffix. "Bosnia & Herzegovina"
                // becomes "bosnia_&_herzegovina" after the space step and finally
                // "flag_bosnia_and_herzegovina_s". toLowerCase() without a Locale follows the
                // device default. getIdentifier returns 0 when no such drawable exists, and
                // onPostExecute checks for that 0.
                return Integer.valueOf(context3.getResources().getIdentifier("flag_" + country.toLowerCase().replace(" ", "_").replace("&", "and").replace("-", "_") + "_s", "drawable", "com.melsanex.radiomobi"));
            // Mode 4 looks up a string for the given country code through StringQuery mode 5. The
            // result may be null or empty, and in both cases onPostExecute skips selectCountry.
            case 4:
                Context context4 = (Context) params[0];
                String countryCode = (String) params[1];
                StationDao2 stationDao4 = AppDatabase.getDatabase(context4).getStationDao();
                stationDao4.getClass();
                StringQuery queryFactory4 = new StringQuery(countryCode, 5);
                return (String) RoomQueryRunner.perform(stationDao4.database, true, false, queryFactory4);
            // Mode 5 loads the favorites list, running the query against the DAO's target field
            // cast to AppDatabase_Impl. onPostExecute rebuilds App.playbackHistory from the
            // returned list.
            case 5:
                Dispatcher favoritesDao = AppDatabase.getDatabase((Context) params[0]).getFavoritesDao();
                DatabaseQuery queryFactory5 = new DatabaseQuery(3);
                favoritesDao.getClass();
                return (List) RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao.target, true, false, queryFactory5);
            // Mode 6 copies a FavoriteStation into a new Station, or returns null when no favorite
            // has this id. The favorite's state field becomes the station's sub-country.
            case 6:
                Context context5 = (Context) params[0];
                int intValue = ((Integer) params[1]).intValue();
                FavoriteStation loadFavorite = AppDatabase.getDatabase(context5).getFavoritesDao().loadFavorite(intValue);
                Station station = null;
                if (loadFavorite != null) {
                    station = new Station(0);
                    station.setId(loadFavorite.stationId);
                    station.setName(loadFavorite.name);
                    station.setUrl(loadFavorite.url);
                    station.setHomepage(loadFavorite.homepage);
                    station.setFavicon(loadFavorite.getFavicon());
                    station.setCountryCode(loadFavorite.countryCode);
                    station.setCountry(loadFavorite.country);
                    // Called between the two groups of setters. The seven fields set after this
                    // line keep the favorite's values whatever initDefaults assigns, so moving the
                    // call further down could overwrite them.
                    station.initDefaults();
                    station.setLanguage(loadFavorite.language);
                    station.setTags(loadFavorite.tags);
                    station.setSubCountry(loadFavorite.state);
                    station.setCodec(loadFavorite.codec);
                    station.setBitrate(loadFavorite.bitrate);
                    station.setVotes(loadFavorite.votes);
                    station.setClickCount(loadFavorite.clickCount);
                }
                return station;
            // Mode 7 returns the raw FavoriteStation, or null, for binding one row of
            // FavoritesListAdapter.
            case 7:
                Context context6 = (Context) params[0];
                return AppDatabase.getDatabase(context6).getFavoritesDao().loadFavorite(((Integer) params[1]).intValue());
            // Mode 8 takes the ids from DaoQueryFunction mode 4 and then loads each favorite with
            // its own call, so N ids cost N + 1 queries. The items are playable (flag 2), use the
            // station id as the media id, and use the parsed favicon as the icon.
            case 8:
                Context context7 = (Context) params[0];
                int intValue2 = ((Integer) params[1]).intValue();
                Dispatcher favoritesDao2 = AppDatabase.getDatabase(context7).getFavoritesDao();
                DaoQueryFunction daoQueryFunction = new DaoQueryFunction(intValue2, 4);
                favoritesDao2.getClass();
                List<Integer> list3 = (List) RoomQueryRunner.perform((AppDatabase_Impl) favoritesDao2.target, true, false, daoQueryFunction);
                ArrayList arrayList2 = new ArrayList();
                for (Integer num : list3) {
                    int intValue3 = num.intValue();
                    FavoriteStation loadFavorite2 = AppDatabase.getDatabase(context7).getFavoritesDao().loadFavorite(intValue3);
                    String str3 = loadFavorite2.state;
                    // The subtitle is "state / country" when state is non-empty and just the
                    // country otherwise. State "bavaria" with country "germany" gives "bavaria /
                    // germany" before capitalizeWords; an empty state gives "germany". state must
                    // not be null, because isEmpty is called on it.
                    if (!str3.isEmpty()) {
                        str3 = str3.concat(" / ");
                    }
                    String capitalizeWords = AppUtils.capitalizeWords(TextBuilder.startWith(str3).append(loadFavorite2.country).toString());
                    arrayList2.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(String.valueOf(loadFavorite2.stationId)).setTitle(loadFavorite2.name).setSubtitle(capitalizeWords).setIconUri(Uri.parse(loadFavorite2.getFavicon())).build(), 2));
                }
                return arrayList2;
            // Mode 9 deletes a favorite song by its songUuid or a favorite station by its
            // stationId, depending on the runtime type; any other object deletes nothing. It
            // returns null either way, and onPostExecute refreshes the ViewHolder regardless.
            case 9:
                Context context8 = (Context) params[0];
                Object favorite = params[1];
                if (favorite instanceof EpisodeEntity) {
                    com.bumptech.glide.FavoriteHelpers.removeFavoriteSong(context8, ((EpisodeEntity) favorite).songUuid);
                } else if (favorite instanceof FavoriteStation) {
                    com.bumptech.glide.FavoriteHelpers.removeFavoriteStation(context8, ((FavoriteStation) favorite).stationId);
                }
                return null;
            // Mode 10 does the same conversion as mode 6, but from the HistoryStation found by id;
            // the result goes to a StationConsumer.
            case 10:
                Context context9 = (Context) params[0];
                int intValue4 = ((Integer) params[1]).intValue();
                HistoryStation loadedStation = AppDatabase.getDatabase(context9).getHistoryDao().findById(intValue4);
                Station station2 = null;
                if (loadedStation != null) {
                    station2 = new Station(0);
                    station2.setId(loadedStation.stationId);
                    station2.setName(loadedStation.name);
                    station2.setUrl(loadedStation.url);
                    station2.setHomepage(loadedStation.homepage);
                    station2.setFavicon(loadedStation.getFavicon());
                    station2.setCountryCode(loadedStation.countryCode);
                    station2.setCountry(loadedStation.country);
                    station2.initDefaults();
                    station2.setLanguage(loadedStation.language);
                    station2.setTags(loadedStation.tags);
                    station2.setSubCountry(loadedStation.state);
                    station2.setCodec(loadedStation.codec);
                    station2.setBitrate(loadedStation.bitrate);
                    station2.setVotes(loadedStation.votes);
                    station2.setClickCount(loadedStation.clickCount);
                }
                return station2;
            // Mode 11 pairs the history station, which may be null, with whether the same id is a
            // favorite. These are two separate reads, not one combined query.
            case 11:
                Context context10 = (Context) params[0];
                int intValue5 = ((Integer) params[1]).intValue();
                return new Pair(AppDatabase.getDatabase(context10).getHistoryDao().findById(intValue5), AppDatabase.getDatabase(context10).getFavoritesDao().hasFavorite(intValue5));
            // Mode 12 applies mode 8's item building to the ids returned by the history DAO's
            // DaoQueryFunction mode 8.
            case 12:
                Context context11 = (Context) params[0];
                int intValue6 = ((Integer) params[1]).intValue();
                SharedDelegate historyDao = AppDatabase.getDatabase(context11).getHistoryDao();
                DaoQueryFunction daoQueryFunction2 = new DaoQueryFunction(intValue6, 8);
                historyDao.getClass();
                List<Integer> list4 = (List) RoomQueryRunner.perform(historyDao.database, true, false, daoQueryFunction2);
                ArrayList arrayList3 = new ArrayList();
                for (Integer num2 : list4) {
                    int intValue7 = num2.intValue();
                    HistoryStation listedStation = AppDatabase.getDatabase(context11).getHistoryDao().findById(intValue7);
                    String str4 = listedStation.state;
                    if (!str4.isEmpty()) {
                        str4 = str4.concat(" / ");
                    }
                    String capitalizeWords2 = AppUtils.capitalizeWords(TextBuilder.startWith(str4).append(listedStation.country).toString());
                    arrayList3.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(String.valueOf(listedStation.stationId)).setTitle(listedStation.name).setSubtitle(capitalizeWords2).setIconUri(Uri.parse(listedStation.getFavicon())).build(), 2));
                }
                return arrayList3;
            // Mode 13 deletes a song history record by its id, or a history station by its
            // stationId; any other type is a no-op. Both paths use the write flags.
            case 13:
                Context context12 = (Context) params[0];
                Object historyItem = params[1];
                if (historyItem instanceof HistoryRecord) {
                    HistoryRecord historyRecord = (HistoryRecord) historyItem;
                    HistoryEntry songHistoryDao = AppDatabase.getDatabase(context12).getSongHistoryDao();
                    DaoQueryFunction daoQueryFunction3 = new DaoQueryFunction(historyRecord.id, 13);
                    songHistoryDao.getClass();
                    RoomQueryRunner.perform(songHistoryDao.database, false, true, daoQueryFunction3);
                } else if (historyItem instanceof HistoryStation) {
                    HistoryStation historyStation = (HistoryStation) historyItem;
                    SharedDelegate historyDao2 = AppDatabase.getDatabase(context12).getHistoryDao();
                    DaoQueryFunction daoQueryFunction4 = new DaoQueryFunction(historyStation.stationId, 9);
                    historyDao2.getClass();
                    RoomQueryRunner.perform(historyDao2.database, false, true, daoQueryFunction4);
                }
                return null;
            // Mode 14 takes an Integer limit, a country filter string and a tag string. Both
            // strings must be non-null, because isEmpty is called on them.
            case 14:
                Context context13 = (Context) params[0];
                Integer limit = (Integer) params[1];
                String filterCountry = (String) params[2];
                String tag = (String) params[3];
                List arrayList4;
                // limit is the number of stations wanted. With no filter, the plain query fills
                // that count directly.
                if (filterCountry.isEmpty() && tag.isEmpty()) {
                    StationDao2 stationDao9 = AppDatabase.getDatabase(context13).getStationDao();
                    arrayList4 = (List) RoomQueryRunner.perform(stationDao9.database, true, false, new DaoQueryFunction(limit.intValue(), 15));
                } else {
                    StationDao2 stationDao10 = AppDatabase.getDatabase(context13).getStationDao();
                    // In this StationQuery the tag argument comes before the country argument.
                    arrayList4 = (List) RoomQueryRunner.perform(stationDao10.database, true, false, new StationQuery(limit.intValue(), 0, tag, filterCountry));
                    // Top up with further stations when the filtered result is too short
                    if (arrayList4.isEmpty() || arrayList4.size() < limit.intValue()) {
                        StationDao2 stationDao11 = AppDatabase.getDatabase(context13).getStationDao();
                        // The top-up adds stations not yet listed until the limit is reached: a limit
                        // of 20 with 12 filtered results adds 8 more. The filtered list must be
                        // mutable.
                        for (Object more : (List) RoomQueryRunner.perform(stationDao11.database, true, false, new DaoQueryFunction(limit.intValue(), 15))) {
                            boolean listed = false;
                            // Each candidate is compared by getId against every station already in
                            // the list, so a station found by both queries is added only once.
                            for (Object shown : arrayList4) listed |= ((Station) shown).getId() == ((Station) more).getId();
                            // The size check keeps the list at the limit; the remaining candidates
                            // are still scanned, but none of them is added.
                            if (!listed && arrayList4.size() < limit.intValue()) arrayList4.add(more);
                        }
                    }
                }
                return arrayList4;
            // Mode 15 answers true when countByUuid for the UUID in params[1] is non-zero; the
            // answer goes to a BooleanCallback.
            case 15:
                Context context14 = (Context) params[0];
                if (AppDatabase.getDatabase(context14).getSongFavoritesDao().countByUuid((String) params[1]) != 0) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            // Mode 16 takes a list of rows and a preference key. The rows are inserted through
            // DaoInsertFunction mode 4, and onPostExecute then records the key through PrefsSaver.
            case 16:
                Context context15 = (Context) params[0];
                List list5 = (List) params[1];
                String str7 = (String) params[2];
                ArrayList arrayList5 = new ArrayList();
                if (!list5.isEmpty()) {
                    try {
                        // Query 24 runs only for the "DB_VERSION" key, and it runs before the
                        // insert, so it cannot affect the rows inserted right after it. A failure
                        // in either step lands in the catch.
                        if (str7.equals("DB_VERSION")) {
                            StationDao2 stationDao12 = AppDatabase.getDatabase(context15).getStationDao();
                            RoomQueryRunner.perform(stationDao12.database, false, true, new DatabaseQuery(24));
                        }
                        StationDao2 stationDao5 = AppDatabase.getDatabase(context15).getStationDao();
                        DaoInsertFunction daoInsertFunction = new DaoInsertFunction(stationDao5, 4, list5);
                        stationDao5.getClass();
                        RoomQueryRunner.perform(stationDao5.database, false, true, daoInsertFunction);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                // Returns an empty list, or null when the write failed, so that onPostExecute keeps
                // the old version. An empty input writes nothing.
                return arrayList5;
            // Mode 17 takes two filter strings, a sort string and a boolean. When both filters are
            // empty, AllStationsSortQuery runs over all stations; otherwise SortedStationIdQuery
            // receives both filters with the same sort settings.
            case 17:
                Context context16 = (Context) params[0];
                String str8 = (String) params[1];
                String str9 = (String) params[2];
                String str10 = (String) params[3];
                boolean booleanValue = ((Boolean) params[4]).booleanValue();
                if (str8.isEmpty() && str9.isEmpty()) {
                    StationDao2 stationDao6 = AppDatabase.getDatabase(context16).getStationDao();
                    AllStationsSortQuery allStationsSort = new AllStationsSortQuery(str10, booleanValue);
                    stationDao6.getClass();
                    return (List) RoomQueryRunner.perform(stationDao6.database, true, false, allStationsSort);
                }
                StationDao2 stationDao7 = AppDatabase.getDatabase(context16).getStationDao();
                SortedStationIdQuery stationIdsSort = new SortedStationIdQuery(str8, str9, str10, booleanValue);
                stationDao7.getClass();
                return (List) RoomQueryRunner.perform(stationDao7.database, true, false, stationIdsSort);
            // Mode 18 loads a station by id, rewrites its favicon through buildImageUrl and pairs
            // it with the favorite flag. A missing station gives Pair(null, flag) rather than
            // null.
            case 18:
                Context context17 = (Context) params[0];
                int intValue8 = ((Integer) params[1]).intValue();
                Station station3 = AppDatabase.getDatabase(context17).getStationDao().findStation(intValue8);
                if (station3 != null) {
                    station3.setFavicon(AppUtils.buildImageUrl(station3.getFavicon()));
                }
                return new Pair(station3, AppDatabase.getDatabase(context17).getFavoritesDao().hasFavorite(intValue8));
            // Mode 19 takes two filter strings, the second being a tag id written as text, and an
            // int that is passed to StationQuery. When both strings are empty, the int is ignored
            // and all stations come from AllStationsSortQuery("name", true).
            case 19:
                Context context18 = (Context) params[0];
                String str11 = (String) params[1];
                String str12 = (String) params[2];
                int intValue9 = ((Integer) params[3]).intValue();
                List<Integer> allStations;
                if (str11.isEmpty() && str12.isEmpty()) {
                    StationDao2 stationDao13 = AppDatabase.getDatabase(context18).getStationDao();
                    allStations = (List) RoomQueryRunner.perform(stationDao13.database, true, false, new AllStationsSortQuery("name", true));
                } else {
                    String tagName;
                    if (!str12.isEmpty()) {
                        TagDao tagDao4 = AppDatabase.getDatabase(context18).getTagDao();
                        // The tag id text goes through Integer.parseInt, so anything other than a
                        // decimal number throws NumberFormatException. Tag DAO mode 16 then turns
                        // the id into the tag name that is passed to the station query.
                        tagName = (String) RoomQueryRunner.perform(tagDao4.database, true, false, new DaoQueryFunction(Integer.parseInt(str12), 16));
                    } else {
                        tagName = "";
                    }
                    StationDao2 stationDao14 = AppDatabase.getDatabase(context18).getStationDao();
                    allStations = (List) RoomQueryRunner.perform(stationDao14.database, true, false, new StationQuery(intValue9, 2, str11, tagName));
                }
                ArrayList arrayList6 = new ArrayList();
                for (Integer num4 : allStations) {
                    Station station4 = AppDatabase.getDatabase(context18).getStationDao().findStation(num4.intValue());
                    // This joins with + instead of TextBuilder, but it gives the same "sub-country
                    // / country" subtitle as modes 8 and 12, for example "bavaria / germany".
                    String prefix3 = station4.getSubCountry();
                    if (!prefix3.isEmpty()) {
                        prefix3 = prefix3.concat(" / ");
                    }
                    String capitalizeWords3 = AppUtils.capitalizeWords(prefix3 + station4.getCountry());
                    arrayList6.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(String.valueOf(station4.getStationId())).setTitle(station4.getName()).setSubtitle(capitalizeWords3).setIconUri(Uri.parse(station4.getFavicon())).build(), 2));
                }
                return arrayList6;
            // Mode 20 takes a filter string, a sub-country string and an int for StationQuery mode
            // 1, then builds playable items the same way as mode 19.
            case 20:
                Context context19 = (Context) params[0];
                String str13 = (String) params[1];
                String str14 = (String) params[2];
                int intValue10 = ((Integer) params[3]).intValue();
                // The all-sub-countries entry that mode 24 builds carries this marker. Any value
                // containing it is replaced by "", so the query receives an empty sub-country.
                if (str14.contains("__ALL_SUB_COUNTRY__")) {
                    str14 = "";
                }
                StationDao2 stationDao15 = AppDatabase.getDatabase(context19).getStationDao();
                List<Integer> stationIds = (List) RoomQueryRunner.perform(stationDao15.database, true, false, new StationQuery(intValue10, 1, str13, str14));
                ArrayList arrayList7 = new ArrayList();
                for (Integer num5 : stationIds) {
                    int intValue11 = num5.intValue();
                    Station station5 = AppDatabase.getDatabase(context19).getStationDao().findStation(intValue11);
                    String prefix4 = station5.getSubCountry();
                    if (!prefix4.isEmpty()) {
                        prefix4 = prefix4.concat(" / ");
                    }
                    String capitalizeWords4 = AppUtils.capitalizeWords(prefix4 + station5.getCountry());
                    arrayList7.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(String.valueOf(station5.getStationId())).setTitle(station5.getName()).setSubtitle(capitalizeWords4).setIconUri(Uri.parse(station5.getFavicon())).build(), 2));
                }
                return arrayList7;
            case 21:
                Context context20 = (Context) params[0];
                return AppDatabase.getDatabase(context20).getFavoritesDao().hasFavorite(((Integer) params[1]).intValue());
            // Mode 22 returns query 23's Integer. The getClass() call below throws if it is null,
            // and onPostExecute reports whether the value is 0.
            case 22:
                StationDao2 stationDao8 = AppDatabase.getDatabase((Context) params[0]).getStationDao();
                DatabaseQuery queryFactory6 = new DatabaseQuery(23);
                stationDao8.getClass();
                Integer num6 = (Integer) RoomQueryRunner.perform(stationDao8.database, true, false, queryFactory6);
                num6.getClass();
                return num6;
            // Mode 23 searches with StringQuery mode 6. The flag chooses between a prefix pattern
            // and a substring pattern: "jazz" gives "jazz%" when the flag is true and "%jazz%"
            // when it is false.
            case 23:
                Context context21 = (Context) params[0];
                String str15 = (String) params[1];
                boolean booleanValue2 = ((Boolean) params[2]).booleanValue();
                List results;
                if (booleanValue2) {
                    StationDao2 stationDao16 = AppDatabase.getDatabase(context21).getStationDao();
                    results = (List) RoomQueryRunner.perform(stationDao16.database, true, false, new StringQuery(str15 + "%", 6));
                } else {
                    StationDao2 stationDao17 = AppDatabase.getDatabase(context21).getStationDao();
                    results = (List) RoomQueryRunner.perform(stationDao17.database, true, false, new StringQuery("%" + str15 + "%", 6));
                }
                return results;
            // Mode 24 lists the sub-countries of the country in params[1] as browsable items with
            // ids of the form "__SUB_COUNTRY__/<country>/<sub-country>".
            case 24:
                Context context22 = (Context) params[0];
                String str16 = (String) params[1];
                StationDao2 stationDao18 = AppDatabase.getDatabase(context22).getStationDao();
                List<String> allSubCountries = (List) RoomQueryRunner.perform(stationDao18.database, true, false, new StringQuery(str16, 4));
                ArrayList arrayList8 = new ArrayList();
                for (String str17 : allSubCountries) {
                    String mediaId = "__SUB_COUNTRY__/" + str16 + "/" + str17;
                    String capitalizeWords5 = AppUtils.capitalizeWords(str17);
                    arrayList8.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(capitalizeWords5).build(), 1));
                }
                // Inserted at index 0 after the loop, so the "all" entry comes first even though
                // it is built last. Country "germany" with the single row "bavaria" yields
                // "__SUB_COUNTRY__/germany/__ALL_SUB_COUNTRY__" and then
                // "__SUB_COUNTRY__/germany/bavaria". An empty query result still yields this one
                // entry.
                arrayList8.add(0, new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId("__SUB_COUNTRY__/" + str16 + "/__ALL_SUB_COUNTRY__").setTitle(AppUtils.capitalizeWords(context22.getResources().getString(R.string.all_sub_countries))).build(), 1));
                return arrayList8;
            // Mode 25 imports tag rows. Query 27 runs before every insert of a non-empty list, and
            // the input list itself is returned so that onPostExecute can tell success from
            // failure.
            case 25:
                Context context23 = (Context) params[0];
                List list6 = (List) params[1];
                if (!list6.isEmpty()) {
                    try {
                        TagDao tagDao5 = AppDatabase.getDatabase(context23).getTagDao();
                        RoomQueryRunner.perform(tagDao5.database, false, true, new DatabaseQuery(27));
                        TagDao tagDao = AppDatabase.getDatabase(context23).getTagDao();
                        DaoInsertFunction daoInsertFunction2 = new DaoInsertFunction(tagDao, 5, list6);
                        tagDao.getClass();
                        RoomQueryRunner.perform(tagDao.database, false, true, daoInsertFunction2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return null;
                    }
                }
                return list6;
            // Mode 26 returns query 26's tag rows to an ItemsCallback.
            case 26:
                TagDao tagDao2 = AppDatabase.getDatabase((Context) params[0]).getTagDao();
                DatabaseQuery queryFactory7 = new DatabaseQuery(26);
                tagDao2.getClass();
                return (List) RoomQueryRunner.perform(tagDao2.database, true, false, queryFactory7);
            // Mode 27 loads the ConfigItems from DaoQueryFunction mode 17 for the given int, moves
            // recently used tags first using the saved preferences, and wraps each one as a
            // browsable item.
            case 27:
                Context context24 = (Context) params[0];
                int intValue12 = ((Integer) params[1]).intValue();
                TagDao tagDao3 = AppDatabase.getDatabase(context24).getTagDao();
                DaoQueryFunction tagQuery = new DaoQueryFunction(intValue12, 17);
                tagDao3.getClass();
                List list7 = (List) RoomQueryRunner.perform(tagDao3.database, true, false, tagQuery);
                AppUtils.moveRecentTagsFirst(AppUtils.getPreferences(context24), list7);
                ArrayList arrayList9 = new ArrayList();
                Iterator it2 = list7.iterator();
                while (it2.hasNext()) {
                    ConfigItem configItem = (ConfigItem) it2.next();
                    String label = configItem.getLabel();
                    // capitalizeWords runs only on a non-empty label; an empty label stays empty
                    // as the title.
                    if (!label.isEmpty()) {
                        label = AppUtils.capitalizeWords(label);
                    }
                    // The media id uses the raw label, not the capitalized title, with the
                    // priority between the slashes: priority 3 with the label "rock" gives
                    // "__TAGS__/3/rock".
                    String str18 = "__TAGS__/" + configItem.priority + '/' + configItem.getLabel();
                    arrayList9.add(new MediaBrowserCompat.MediaItem(new MediaDescriptionCompat.Builder().setMediaId(str18).setTitle(label).build(), 1));
                }
                return arrayList9;
            // Mode 28 and any other value without a case: the target is an AdManager, and the
            // result is the ad URL string that onPostExecute loads.
            default:
                Void[] param = (Void[]) params;
                AdManager adManager = (AdManager) this.target;
                try {
                    // Waits at most 1000 ms for the future. On interruption, failure or timeout it
                    // only logs, and adInfo keeps whatever it held before, possibly null.
                    adManager.adInfo = (u4_2) adManager.adInfoFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e4) {
                    Logger.warn("", e4);
                } catch (TimeoutException e5) {
                    Logger.warn("", e5);
                }
                adManager.getClass();
                Uri.Builder builder = new Uri.Builder();
                s7 pathFlag = s7.d;
                // appendEncodedPath adds the path text as it is, without escaping it again.
                builder.scheme("https://").appendEncodedPath((String) pathFlag.s());
                AdRequestConfig adRequestConfig = adManager.requestConfig;
                builder.appendQueryParameter("query", (String) adRequestConfig.query);
                builder.appendQueryParameter("pubId", (String) adRequestConfig.publisherId);
                builder.appendQueryParameter("mappver", (String) adRequestConfig.appVersion);
                // TreeMap iterates its keys in sorted order, so the extra parameters follow the
                // three fixed ones in key order: keys "b" and "a" are added as a, then b.
                TreeMap treeMap = (TreeMap) adRequestConfig.extraParams;
                for (String str19 : (Set<String>) treeMap.keySet()) {
                    builder.appendQueryParameter(str19, (String) treeMap.get(str19));
                }
                Uri build = builder.build();
                u4_2 adInfo = adManager.adInfo;
                // The URI is replaced by the value computed in the next call only when adInfo is
                // set. If that throws zzavb, it is logged and the URI built so far is kept.
                if (adInfo != null) {
                    try {
                        if (false) {
                            throw (zzavb) null;
                        }
                        build = u4_2.d(build, adInfo.b.c(adManager.context));
                    } catch (zzavb e3) {
                        Logger.warn("Unable to process ad data", e3);
                    }
                }
                // Only the encoded query of the built URI is used, so its scheme and path never
                // reach the result. The base URL, "#" and that query are passed to
                // StringUtils.joinThree in that order.
                return StringUtils.joinThree(adManager.getBaseUrl(), "#", build.getEncodedQuery());
        }
    }

    /**
     * Runs on the main thread with the value doInBackground returned, and casts the target
     * according to the same mode.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            // Modes 0, 8, 12, 19, 20, 24 and 27 all end like this: the MediaItem list goes to the
            // holder's result through sendResult, after a null check on the holder.
            case 0:
                LoaderHolder updateCallbackInner = (LoaderHolder) this.target;
                updateCallbackInner.getClass();
                updateCallbackInner.result.sendResult((ArrayList) result);
                return;
            case 1:
                ((ListCallback) this.target).onListLoaded((List) result);
                return;
            // Mode 2 appends to the shared static App.stations. Any exception thrown by addAll is
            // printed and swallowed.
            case 2:
                ListManager listManager = (ListManager) this.target;
                listManager.getClass();
                try {
                    App.stations.addAll((List) result);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Mode 3: Glide loads the resource id into the artist image. Id 0, meaning no flag
            // drawable was found, gets CENTER_INSIDE; any real id gets CENTER_CROP. Exceptions are
            // printed and otherwise ignored.
            case 3:
                Integer num = (Integer) result;
                ViewHolder viewHolder = (ViewHolder) this.target;
                ArtistViewHolder artistViewHolder = (ArtistViewHolder) viewHolder.holder;
                ArtistSearchAdapter artistSearchAdapter = (ArtistSearchAdapter) viewHolder.adapter;
                artistSearchAdapter.getClass();
                try {
                    com.bumptech.glide.Glide.with(artistSearchAdapter.context).load(num).apply(artistSearchAdapter.imageOptions).into(artistViewHolder.imageView);
                    if (num.intValue() == 0) {
                        artistViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        return;
                    } else {
                        artistViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            // Mode 4: a null or empty string leaves the selection alone; otherwise the activity's
            // selectCountry is called with false.
            case 4:
                String str = (String) result;
                MenuHolder menuHolder = (MenuHolder) this.target;
                menuHolder.getClass();
                int i = MainActivity.DEFAULT_FLAGS;
                MainActivity mainActivity = menuHolder.activity;
                mainActivity.getClass();
                if (str == null || str.isEmpty()) {
                    return;
                }
                mainActivity.selectCountry(str, false);
                return;
            // Mode 5 replaces the contents of App.playbackHistory with the favorites' station ids
            // in list order and sets App.sessionIndex to their count. Favorites with ids 7, 12 and
            // 30 give a history of [7, 12, 30] and a sessionIndex of 3. A null result leaves both
            // unchanged.
            case 5:
                List favorites = (List) result;
                ((TaskDispatcher) this.target).getClass();
                String str2 = RadioService.TAG;
                if (favorites != null) {
                    App.getInstance();
                    App.playbackHistory.clear();
                    App app = App.getInstance();
                    int size = favorites.size();
                    app.getClass();
                    App.sessionIndex = size;
                    Iterator it = favorites.iterator();
                    while (it.hasNext()) {
                        int i2 = ((FavoriteStation) it.next()).stationId;
                        App.getInstance();
                        App.playbackHistory.add(Integer.valueOf(i2));
                    }
                    return;
                }
                return;
            case 6:
                ((StationCallback) this.target).onStationLoaded((Station) result);
                return;
            // Mode 7 binds one favorites row. When the favorite is null, the texts and the image
            // are not touched and keep their earlier values, but the click listeners are still
            // installed, holding the null station.
            case 7:
                FavoriteStation favoriteStation = (FavoriteStation) result;
                ViewHolder viewHolder2 = (ViewHolder) this.target;
                FavoritesListAdapter stationListAdapter2 = (FavoritesListAdapter) viewHolder2.adapter;
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) viewHolder2.holder;
                View cardView = listItemViewHolder.topCard;
                if (favoriteStation != null) {
                    // Comma-separated tags are shown with bullets: "rock,pop" becomes "rock •
                    // pop".
                    String replace = favoriteStation.tags.replace(",", " • ");
                    listItemViewHolder.subtitleText.setText(replace);
                    listItemViewHolder.titleText.setText(favoriteStation.name);
                    AppUtils.loadImage(stationListAdapter2.context, favoriteStation.getFavicon(), listItemViewHolder.coverImage, null);
                    listItemViewHolder.durationText.setText(AppUtils.capitalizeWords(favoriteStation.country));
                    cardView.setOnLongClickListener(new LongClickHandler(stationListAdapter2, favoriteStation, 0));
                    TextView textView = listItemViewHolder.artistText;
                    int i3 = favoriteStation.bitrate;
                    // A positive bitrate is shown as the number followed by the R.string.answers
                    // text, for example 128 followed by that text; 0 or a negative value shows
                    // "N/A".
                    if (i3 > 0) {
                        textView.setText(i3 + stationListAdapter2.context.getString(R.string.answers));
                    } else {
                        textView.setText("N/A");
                    }
                }
                int i4 = stationListAdapter2.layoutStyle;
                // The drag touch listener is attached only in layout style 1; in other styles this
                // code leaves moveButton's listener as it was.
                if (i4 == 1) {
                    listItemViewHolder.moveButton.setOnTouchListener(new TouchHandler(stationListAdapter2, listItemViewHolder, 0));
                }
                cardView.setOnClickListener(new StationClickListener(stationListAdapter2, favoriteStation, 0));
                listItemViewHolder.secondaryButton.setOnClickListener(new ItemClickListener(stationListAdapter2, favoriteStation, listItemViewHolder, 0));
                return;
            case 8:
                LoaderHolder updateCallbackInner2 = (LoaderHolder) this.target;
                updateCallbackInner2.getClass();
                updateCallbackInner2.result.sendResult((ArrayList) result);
                return;
            // Modes 9 and 13 redraw through the ViewHolder after their delete; the null result is
            // ignored.
            case 9:
                ((ViewHolder) this.target).refresh();
                return;
            case 10:
                ((StationConsumer) this.target).onStationLoaded((Station) result);
                return;
            // Mode 11 binds a history row from the pair built in the background. Unlike mode 7, it
            // sets the move-button listener only when the station is non-null, and it picks the
            // filled or outline favorite icon from the flag.
            case 11:
                Pair pair = (Pair) result;
                AppVersionInfo viewBinder = (AppVersionInfo) this.target;
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) viewBinder.adapter;
                favoritesAdapter.getClass();
                HistoryStation historyStation = (HistoryStation) pair.first;
                Boolean isFavorite = (Boolean) pair.second;
                FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) viewBinder.holder;
                View cardView2 = favoriteViewHolder.cardView;
                ImageButton imageButton2 = favoriteViewHolder.removeButton;
                if (historyStation != null) {
                    String replace2 = historyStation.tags.replace(",", " • ");
                    favoriteViewHolder.genreView.setText(replace2);
                    TextView textView2 = favoriteViewHolder.votesView;
                    int i5 = historyStation.bitrate;
                    if (i5 > 0) {
                        textView2.setText(i5 + favoritesAdapter.context.getString(R.string.answers));
                    } else {
                        textView2.setText("N/A");
                    }
                    if (favoritesAdapter.layoutMode == 1) {
                        favoriteViewHolder.moveButton.setOnTouchListener(new TouchHandler(favoritesAdapter, favoriteViewHolder, 1));
                    }
                    favoriteViewHolder.titleView.setText(historyStation.name);
                    AppUtils.loadImage(favoritesAdapter.context, historyStation.getFavicon(), favoriteViewHolder.logoView, null);
                    favoriteViewHolder.bitrateView.setText(AppUtils.capitalizeWords(historyStation.country));
                    if (isFavorite) {
                        imageButton2.setImageResource(R.drawable.ic_favorites_fill);
                    } else {
                        imageButton2.setImageResource(R.drawable.ic_favorites);
                    }
                    cardView2.setOnLongClickListener(new LongClickHandler(favoritesAdapter, historyStation, 1));
                }
                cardView2.setOnClickListener(new ActionClickListener(favoritesAdapter, historyStation, 1));
                // The remove button's listener receives viewBinder.kind rather than the station.
                imageButton2.setOnClickListener(new ImageClickListener(favoritesAdapter, viewBinder.kind, 0));
                return;
            case 12:
                LoaderHolder updateCallbackInner3 = (LoaderHolder) this.target;
                updateCallbackInner3.getClass();
                updateCallbackInner3.result.sendResult((ArrayList) result);
                return;
            case 13:
                ((ViewHolder) this.target).refresh();
                return;
            // Mode 14 replaces the adapter's list reference with the result and redraws every row.
            case 14:
                List list2 = (List) result;
                StationsFragment stationsFragment = (StationsFragment) ((FragmentHolder) this.target).fragment;
                StationListAdapter stationListAdapter = stationsFragment.adapter;
                stationListAdapter.stations = list2;
                stationListAdapter.notifyDataSetChanged();
                return;
            case 15:
                ((BooleanCallback) this.target).onResult((Boolean) result);
                return;
            // Mode 16: the fragment's staged stations are cleared whatever the outcome of the
            // write.
            case 16:
                List list3 = (List) result;
                PrefsSaver prefsSaver = (PrefsSaver) this.target;
                StartupFragment mainFragment = (StartupFragment) prefsSaver.fragment;
                mainFragment.stations.clear();
                // The preference is written unless the background step failed (a null result), so a
                // failed import is tried again on the next start.
                if (list3 != null) mainFragment.prefs.edit().putString((String) prefsSaver.key, (String) prefsSaver.value).apply();
                // UiStateRunnable 9 is posted to the main handler only when this is not the
                // fragment's first start.
                if (!mainFragment.firstStart) {
                    mainFragment.mainHandler.post(new UiStateRunnable(mainFragment, 9));
                }
                // For the DB_VERSION key, UiStateRunnable 10 runs on a new background thread. Any
                // other key calls runStartupTasks directly on the main thread.
                if (((String) prefsSaver.key).equals("DB_VERSION")) {
                    new Thread(new UiStateRunnable(mainFragment, 10)).start();
                    return;
                } else {
                    mainFragment.runStartupTasks();
                    return;
                }
            // Mode 17 routes the sorted list by filterState.position to decide how the owning
            // fragment shows it.
            case 17:
                List list4 = (List) result;
                FilterState filterState = (FilterState) this.target;
                int i6 = filterState.position;
                StationListFragment stationsFragment2 = filterState.owner;
                switch (i6) {
                    // Positions 0 and 3 scroll back to the top after the update, but only when the
                    // list is non-empty.
                    case 0:
                        stationsFragment2.updateStations(list4);
                        if (!list4.isEmpty()) {
                            stationsFragment2.recyclerView.scrollToPosition(0);
                            return;
                        }
                        return;
                    case 1:
                        stationsFragment2.updateStations(list4);
                        return;
                    // Position 2 does anything only while the fragment is attached. It then
                    // updates the list, sets the search hint and relabels tab 1 with the pref_alp
                    // text.
                    case 2:
                        if (stationsFragment2.getActivity() != null) {
                            stationsFragment2.updateStations(list4);
                            ((MainActivity) stationsFragment2.activity).searchView.setQueryHint(stationsFragment2.getString(R.string.find_station));
                            TabLayout.Tab tab = ((MainActivity) stationsFragment2.activity).tabLayout.getTabAt(1);
                            if (tab != null) {
                                ((MainActivity) stationsFragment2.activity).setTabLabel(tab, stationsFragment2.getResources().getString(R.string.pref_alp), true);
                                return;
                            }
                            return;
                        }
                        return;
                    case 3:
                        stationsFragment2.updateStations(list4);
                        if (!list4.isEmpty()) {
                            stationsFragment2.recyclerView.scrollToPosition(0);
                            return;
                        }
                        return;
                    // Any other position also requires the fragment to be attached, which position
                    // 1 does not.
                    default:
                        if (stationsFragment2.getActivity() != null) {
                            stationsFragment2.updateStations(list4);
                            return;
                        }
                        return;
                }
            case 18:
                ((PairCallback) this.target).onPair((Pair) result);
                return;
            case 19:
                LoaderHolder updateCallbackInner4 = (LoaderHolder) this.target;
                updateCallbackInner4.getClass();
                updateCallbackInner4.result.sendResult((ArrayList) result);
                return;
            case 20:
                LoaderHolder updateCallbackInner5 = (LoaderHolder) this.target;
                updateCallbackInner5.getClass();
                updateCallbackInner5.result.sendResult((ArrayList) result);
                return;
            case 21:
                ((BooleanConsumer) this.target).onFlag((Boolean) result);
                return;
            // Mode 22 reports true exactly when the count is 0: a result of 0 calls
            // onBoolean(true), and 5 calls onBoolean(false).
            case 22:
                ((BoolCallback) this.target).onBoolean(((Integer) result).intValue() == 0);
                return;
            case 23:
                ((ItemListCallback) this.target).onItemsLoaded((List) result);
                return;
            case 24:
                LoaderHolder updateCallbackInner6 = (LoaderHolder) this.target;
                updateCallbackInner6.getClass();
                updateCallbackInner6.result.sendResult((ArrayList) result);
                return;
            case 25:
                List list5 = (List) result;
                // A failed write (null) keeps the tags in memory. Otherwise both branches clear the
                // same list, so kind does not change the outcome.
                if (list5 == null) return;
                switch (((TaskDispatcher) this.target).kind) {
                    case 1:
                        StartupFragment.tags.clear();
                        return;
                    default:
                        StartupFragment.tags.clear();
                        return;
                }
            case 26:
                ((ItemsCallback) this.target).onListLoaded((List) result);
                return;
            case 27:
                LoaderHolder updateCallbackInner7 = (LoaderHolder) this.target;
                updateCallbackInner7.getClass();
                updateCallbackInner7.result.sendResult((ArrayList) result);
                return;
            // Mode 28 loads the built URL into the manager's WebView, and does nothing when the
            // WebView is not set or the URL is null.
            default:
                String str3 = (String) result;
                WebView webView = ((AdManager) this.target).webView;
                if (webView == null || str3 == null) {
                    return;
                }
                webView.loadUrl(str3);
                return;
        }
    }

    /**
     * Constructor for the ad URL task. Mode 28 has no case of its own, so both methods take their
     * default branches.
     */
    public RadioTask(AdManager adManager) {
        this.mode = 28;
        this.target = adManager;
    }
}
