/*
 * Feeds a ViewPager with one fragment page per tab. The tab list is built once in the constructor
 * from the fixed home and stations sections, plus favorites and history sections that preferences
 * can switch off. Each tab records a fragment class name and a title. Pages are made from that
 * class name with Fragment.instantiate and tracked per position as weak references. During an
 * update pass, startUpdate checks the pager id, and instantiateItem and destroyItem queue add,
 * attach and detach operations on one shared FragmentTransaction. finishUpdate then commits that
 * transaction synchronously and resets it.
 */
package com.melsanex.radiomobi.ui;

import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import app.util.AppUtils;

import com.melsanex.radiomobi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public final class MainPagerAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    /**
     * Maps each position to a WeakReference<Fragment>. Because the references are weak, fragments
     * can be garbage collected, after which a new instance is created for that position.
     */
    public final SparseArray cachedFragments;
    public final ArrayList tabs;
    public final MainActivity activity;
    /**
     * One transaction is shared by every instantiateItem and destroyItem call in an update pass.
     * It is null between passes.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * The page the pager last reported as primary. It is set back to null when that fragment is
     * detached.
     */
    public Fragment currentPrimaryFragment = null;
    /**
     * True only while finishUpdate is committing, so that a nested finishUpdate call skips the
     * commit.
     */
    public boolean executingTransaction;

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragM) {
        fragmentManager = fragM;
        cachedFragments = new SparseArray<>();
        tabs = new ArrayList<>();
        activity = mainActivity;

        // Navigational sections
        String[] fragments = new String[]{ "HOME", "STATIONS" };
        // Titles must stay index-aligned with the section names, so both arrays are grown together
        // below.
        String[] tabTitles = new String[]{ mainActivity.getString(R.string.tab_home), mainActivity.getString(R.string.tab_all_stations) };

        // Load tabs state from preferences
        SharedPreferences pref = AppUtils.getPreferences(mainActivity);
        // Both flags default to shown, so with nothing stored there are four tabs in the order
        // home, stations, favorites, history. With favorites off and history on, history ends up
        // at position 2.
        boolean favoritesOn = pref.getBoolean("SHOW_FAVORITES", true);
        boolean historyOn = pref.getBoolean("SHOW_HISTORY", true);

        /* Adjust arrays */
        if (favoritesOn) {
            fragments = appendToArray("FAVORITES", fragments);
            tabTitles = appendToArray(mainActivity.getString(R.string.tab_favorites), tabTitles);
        }
        if (historyOn) {
            fragments = appendToArray("HISTORY", fragments);
            tabTitles = appendToArray(mainActivity.getString(R.string.tab_history), tabTitles);
        }

        tabs.clear();

        TabInfo tabInfo;
        for (int i = 0; i < fragments.length; i++) {
            // valueOf throws IllegalArgumentException for a name with no NavSection constant. The
            // stored route is the fragment class name, which createFragment later passes to
            // Fragment.instantiate.
            Class fragmentClass = NavSection.valueOf(fragments[i]).fragmentClass;
            tabInfo = new TabInfo();
            tabInfo.route = fragmentClass.getName();
            tabInfo.title = tabTitles[i];
            tabs.add(tabInfo);
        }

        /*
         * Reorder cached Fragments so they match the new tabs ordering
         */
        final SparseArray<WeakReference> reusableFragments = this.cachedFragments;
        if (reusableFragments.size() != 0) {
            final HashMap<String, WeakReference> fragmentsMap = new HashMap<>(reusableFragments.size());
            final int fragSize = reusableFragments.size();
            for (int i = 0; i < fragSize; i++) {
                WeakReference<Fragment> weakReference = (WeakReference) reusableFragments.valueAt(i);
                Fragment fragment = weakReference.get();
                if (fragment != null) {
                    String className = fragment.getClass().getName();
                    fragmentsMap.put(className, weakReference);
                }
            }

            final ArrayList<TabInfo> tabInfos = this.tabs;
            final int infoSize = tabInfos.size();
            for (int i = 0; i < infoSize; i++) {
                TabInfo tabInfo2 = tabInfos.get(i);
                WeakReference cachedFragment = fragmentsMap.get(tabInfo2.route);
                if (cachedFragment != null) {
                    reusableFragments.put(i, cachedFragment);
                } else {
                    reusableFragments.remove(i);
                }
            }
        }

        // Let ViewPager know the adapter was updated
        synchronized (this) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new array one longer, with element at the end; the input is left unchanged. For
     * example, ["HOME","STATIONS"] plus "FAVORITES" gives three elements.
     */
    public static String[] appendToArray(String element, String[] array) {
        int arrayLen = array.length;
        String[] newArray = new String[arrayLen + 1];
        System.arraycopy(array, 0, newArray, 0, arrayLen);
        newArray[arrayLen] = element;

        return newArray;
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object object) {
        Fragment fragment = (Fragment) object;
        // The transaction is opened lazily: whichever of instantiateItem or destroyItem runs first
        // in a pass creates it, and finishUpdate commits it.
        if (currentTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            fragmentManager.getClass();
            currentTransaction = fragmentManager.beginTransaction();
        }

        FragmentTransaction transaction = currentTransaction;
        transaction.getClass();
        // Detaching a fragment that is added to another manager is refused with
        // IllegalStateException.
        if (fragment.isAdded() && fragment.getParentFragmentManager() != fragmentManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        } else {
            // Detach leaves the fragment in the manager under its tag. instantiateItem can
            // therefore find it by tag and attach it again instead of creating a new one.
            transaction.detach(fragment);

            if (fragment.equals(currentPrimaryFragment)) {
                currentPrimaryFragment = null;
            }

            SparseArray cachedFragments = this.cachedFragments;
            // After the reference is cleared, getCachedFragment no longer returns this instance
            // for the position. instantiateItem stores a fresh reference whenever the page comes
            // back.
            final WeakReference<Fragment> weakReference = (WeakReference<Fragment>) cachedFragments.get(i);
            if (weakReference != null) {
                weakReference.clear();
            }
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        FragmentTransaction transaction = currentTransaction;
        if (transaction != null) {
            // A re-entrant call made during the commit skips committing, but it still drops the
            // transaction below.
            if (!executingTransaction) {
                try {
                    executingTransaction = true;
                    // Throws if the transaction was added to the back stack.
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    executingTransaction = false;
                }
            }

            // Reset so the next update pass begins a new transaction.
            currentTransaction = null;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewPager) {
        // instantiateItem builds fragment tags from the container id, so a pager without an id is
        // rejected before any page is made.
        if (viewPager.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    public final Fragment getCachedFragment(int position) {
        final WeakReference<Fragment> weakReference = (WeakReference<Fragment>) cachedFragments.get(position);

        // If reference already exist and hasn't been destroyed, return it
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get();
        }

        // If not, create it
        return createFragment(position);
    }

    /**
     * The returned fragment is not stored in cachedFragments. A missing or collected reference
     * both lead to Fragment.instantiate with the tab's class name.
     */
    public final Fragment createFragment(int position) {
        final TabInfo tabInfo = (TabInfo) tabs.get(position);
        final Object reference = cachedFragments.get(position);
        Fragment fragment;

        final MainActivity activity = this.activity;
        if (reference == null) {
            return Fragment.instantiate(activity, tabInfo.route);
        }

        Object getInstance = (WeakReference) cachedFragments.get(position);
        fragment = ((WeakReference<Fragment>) getInstance).get();

        if (fragment == null) {
            fragment = Fragment.instantiate(activity, tabInfo.route);
        }

        return fragment;
    }

    /**
     * Returns the same result as getCachedFragment. This may be a fresh instance that has not been
     * added to any manager yet.
     */
    public final Fragment getFragmentAt(int position) {
        return getCachedFragment(position);
    }

    @Override
    public int getCount() {
        // The count follows the tab list built in the constructor, which holds two to four pages.
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((TabInfo) tabs.get(position)).title;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is a Fragment. A view belongs to the page when it is that fragment's
        // root view, compared by identity.
        return ((Fragment) object).getView() == view;
    }

    /**
     * Attaches the page's fragment if the manager still holds it (tagged by pager id and position),
     * otherwise adds the cached or a new one; either way it is cached for the position.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // A pager with id 100 at position 2, for example, gets the tag "android:switcher:100:2".
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            fragment = getCachedFragment(position);
            currentTransaction.add(container.getId(), fragment, tag);
        }
        // The cache entry is replaced on every instantiation, whether the fragment was found by
        // tag, taken from the cache or newly created.
        cachedFragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only records the fragment. Nothing else about the fragment is changed here.
        currentPrimaryFragment = (Fragment) object;
    }
}
