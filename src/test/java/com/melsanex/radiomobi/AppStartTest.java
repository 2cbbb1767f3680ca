package com.melsanex.radiomobi;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melsanex.radiomobi.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The app's start: App, MainActivity, the splash importing the bundled stations into the database, the tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startImportsTheBundledStationsAndShowsTheTabs() throws Exception {
        // the server knows no country for this caller: the first run selects none, tab 1 lists every station
        System.setProperty("standin.ip", "");
        MainActivity activity = AppHost.launch();
        AppHost.until(() -> activity.getSupportFragmentManager().findFragmentByTag("splashFragment") == null, 10000);

        List<String> tabs = new ArrayList<>();
        TabLayout tabLayout = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(AppHost.shown((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.text)).toString());
        }
        assertEquals(List.of("HOME", "STATIONS", "FAVORITES", "HISTORY"), tabs);
        assertEquals(1, activity.viewPager.getCurrentItem());
        RecyclerView stations = activity.viewPager.findViewById(R.id.rv);
        assertEquals(36, stations.getAdapter().getItemCount());
    }
}
