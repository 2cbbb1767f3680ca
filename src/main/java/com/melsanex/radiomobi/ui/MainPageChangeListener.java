/*
 * Reacts to page changes in MainActivity's ViewPager. Selecting the home page can trigger native
 * ad setup on the HomeFragment, while the other handled pages update the app-wide
 * favorites-fragment flag. Scroll callbacks do nothing.
 */
package com.melsanex.radiomobi.ui;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Page 0 may set up native ads, pages 1 and 3 clear the favorites flag, and page 2 sets it
     * only if that page holds a FavoriteStationsFragment. Other positions leave the flag unchanged.
     */
    @Override
    public final void onPageSelected(int position) {
        // Fetched on every selection but used only for page 0; a null result skips ad setup.
        HomeFragment homeFragment =
                (HomeFragment) activity.pagerAdapter.getFragmentAt(0);

        switch (position) {
            case 0:
                if (homeFragment != null) {
                    // set up native ads
                    if (homeFragment.nativeAdContainer == null) {
                        App app = App.getInstance();
                        // Setup is tried only while nativeAdContainer is null and App.adsEnabled
                        // is true.
                        if (App.adsEnabled) {
                            FrameLayout adContainer =
                                    activity.findViewById(R.id.adContainerView);
                            // The container is looked up in the activity's layout, not the
                            // fragment's view.
                            homeFragment.setupNativeAd(activity.self, adContainer);
                        }
                    }
                }
                break;
            case 1:
            case 3:
                App.getInstance().setOnFavoritesFragment(false);
                break;
            case 2:
                if (activity.pagerAdapter.getFragmentAt(2)
                        instanceof FavoriteStationsFragment) {
                    App.getInstance().setOnFavoritesFragment(true);
                } else {
                    App.getInstance().setOnFavoritesFragment(false);
                }
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
