package com.melsanex.radiomobi.ui;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import R6.d_2;
import R6.w_2;
import R6.z_2;
import app.json.JsonParser;
import ads.g_2;
import app.db.dao.ConfigItem;
import app.db.dao.Station;
import app.dbtask.RadioTask;
import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.reflect.TypeToken;

/**
 * The target's type depends on the entry point. It must be a StationsFragment2 for onSongReceived,
 * a CountdownTask for d(), and a j for j(response).
 */
public final class ServiceCallback implements d_2, g_2 {
    public final Object target;
    // The name ItemClickListener and StationLongClickListener read the target under.
    public final Object owner;

    public ServiceCallback(Object target) {
        this.target = target;
        this.owner = target;
    }


    public void onSongReceived(Station station) {

        StationsFragment2 fragment = (StationsFragment2)target;

        FragmentManager fragmentManager = fragment.getFragmentManager();

        // With a null fragment manager no sheet is shown. The two empty strings fill StationDetails fields that
        // Station does not supply.
        if (fragmentManager != null) {
            StationDetails stationData =
                    new StationDetails(station.getStationId(), station.getName(), station.getCountry(), station.getCodec(), station.getHomepage(), station.getTags(), station.getBitrate(), "", "", station.getFavicon());

            AppUtils.showStationBottomSheet(fragment.activity, fragmentManager, stationData);
        }
    }


    /** A long press on a search result opens the same station sheet. */
    public void onStationLongClick(Station station) {
        onSongReceived(station);
    }

    @Override
    public void d() {

        StartupFragment fragment = (StartupFragment)((CountdownTask)target).owner;

        // Does nothing while the fragment is paused.
        if (!fragment.paused) {

            AppCompatActivity hostActivity = fragment.hostActivity;

            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();

            fragmentManager.popBackStack();
        }
    }


    @Override
    public void h(IOException ior) {
        // On an IO failure the stack trace is printed and MainFragment.tags is left as it was.
        ior.printStackTrace();
    }


    @Override
    public void j(w_2 response) throws EOFException {

        // A failed response or a null body leaves MainFragment.tags untouched.
        if (response.e()) {
            final z_2 responseBody = response.J;

            if (responseBody != null) {
                // The list is cleared before parsing. If parsing throws, tags is left empty rather
                // than stale.
                StartupFragment.tags.clear();
                final JsonParser gson = new JsonParser();
                TypeToken stationTypeToken = new StationListTypeToken();

                StartupFragment.tags = (List) gson.b(responseBody.p(), stationTypeToken.getType());

                // number the items in the order received
                int i = 0;
                // Each item's priority equals its position, so the third item gets 2. A null parse
                // result would throw here.
                for (Object item : StartupFragment.tags) {
                    ((ConfigItem) item).priority = i;
                    i++;
                }

                // The task runs only when at least one item was parsed.
                if (!StartupFragment.tags.isEmpty()) {
                    AppCompatActivity mainActivity = ((AppCompatActivity)target);

                    new RadioTask(new TaskDispatcher(2, (byte) 0), 25).execute(mainActivity.getApplicationContext(), StartupFragment.tags);
                }
            }
        }
    }
}
