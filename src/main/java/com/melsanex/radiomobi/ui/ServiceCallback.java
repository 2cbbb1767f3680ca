package com.melsanex.radiomobi.ui;

import java.io.IOException;
import java.util.List;

import ads.DismissListener;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import app.db.dao.ConfigItem;
import app.db.dao.Station;
import app.dbtask.RadioTask;
import app.util.AppUtils;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.reflect.TypeToken;

/**
 * The target's type depends on the entry point. It must be a StationListFragment for onSongReceived,
 * a CountdownTask for onDismissed(), and a CompatActivity for onResponse.
 */
public final class ServiceCallback implements Callback, DismissListener {
    public final Object target;
    // The name ItemClickListener and StationLongClickListener read the target under.
    public final Object owner;

    public ServiceCallback(Object target) {
        this.target = target;
        this.owner = target;
    }


    public void onSongReceived(Station station) {

        StationListFragment fragment = (StationListFragment)target;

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
    public void onDismissed() {

        StartupFragment fragment = (StartupFragment)((CountdownTask)target).owner;

        // Does nothing while the fragment is paused.
        if (!fragment.paused) {

            AppCompatActivity hostActivity = fragment.hostActivity;

            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();

            fragmentManager.popBackStack();
        }
    }


    @Override
    public void onFailure(Call call, IOException ior) {
        // On an IO failure the stack trace is printed and MainFragment.tags is left as it was.
        ior.printStackTrace();
    }


    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // A failed response or a null body leaves MainFragment.tags untouched.
        if (response.isSuccessful()) {
            final ResponseBody responseBody = response.body();

            if (responseBody != null) {
                // The list is cleared before parsing. If parsing throws, tags is left empty rather
                // than stale.
                StartupFragment.tags.clear();
                final Gson gson = new Gson();
                TypeToken stationTypeToken = new StationListTypeToken();

                StartupFragment.tags = (List) gson.fromJson(responseBody.string(), stationTypeToken.getType());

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
