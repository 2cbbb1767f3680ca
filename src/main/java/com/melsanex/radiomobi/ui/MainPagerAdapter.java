package com.melsanex.radiomobi.ui;

import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import com.melsanex.radiomobi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public final class MainPagerAdapter extends c1.a_2 {

    public final m0.F_2 fragmentManager;
    public final SparseArray cachedFragments;
    public final ArrayList tabs;
    public final MainActivity activity;
    public m0.a_2 currentTransaction = null;
    public m0.q_2 currentPrimaryFragment = null;
    public boolean executingTransaction;

    /**
     * Tabs are always HOME and STATIONS, then FAVORITES and HISTORY if enabled, in that order. For
     * example, with favorites off and history on, HISTORY sits at position 2.
     */
    public MainPagerAdapter(MainActivity mainActivity, m0.F_2 fragM) {
        fragmentManager = fragM;
        cachedFragments = new SparseArray<>();
        tabs = new ArrayList<>();
        activity = mainActivity;

        // Navigational sections
        String[] fragments = new String[]{ "HOME", "STATIONS" };
        String[] tabTitles = new String[]{ mainActivity.getString(R.string.tab_home), mainActivity.getString(R.string.tab_all_stations) };

        // Load tabs state from preferences
        SharedPreferences pref = AppUtils.getPreferences(mainActivity);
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
            // Each name must match a NavSection constant, otherwise valueOf throws
            // IllegalArgumentException.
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
            // Cached fragments are matched to tabs by class name. Only fragments still reachable
            // through their weak reference take part.
            final HashMap<String, WeakReference> fragmentsMap = new HashMap<>(reusableFragments.size());
            final int fragSize = reusableFragments.size();
            for (int i = 0; i < fragSize; i++) {
                WeakReference<m0.q_2> weakReference = (WeakReference) reusableFragments.valueAt(i);
                m0.q_2 fragment = weakReference.get();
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
                    // A position whose tab class has no live fragment is removed, so that position
                    // gets a newly built fragment.
                    reusableFragments.put(i, cachedFragment);
                } else {
                    reusableFragments.remove(i);
                }
            }
        }

        // Let ViewPager know the adapter was updated
        synchronized (this) {
            if (b != null) b.onChanged();
        }
        this.a.notifyChanged();
    }

    /**
     * Returns a new array one longer, with str at the end; the input is left unchanged. For
     * example, ["HOME","STATIONS"] plus "FAVORITES" gives three elements.
     */
    public static String[] appendToArray(String str, String[] array) {
        int arrayLen = array.length;
        String[] newArray = new String[arrayLen + 1];
        System.arraycopy(array, 0, newArray, 0, arrayLen);
        newArray[arrayLen] = str;

        return newArray;
    }

    @Override
    public final void a(int i, m0.q_2 fragment) {
        // One transaction collects all operations until b() runs it, then it is dropped.
        if (currentTransaction == null) {
            m0.F_2 fragmentManager = this.fragmentManager;
            fragmentManager.getClass();
            currentTransaction = new m0.a_2(fragmentManager);
        }

        m0.a_2 transaction = currentTransaction;
        transaction.getClass();
        // A fragment already attached to another manager cannot be handled by this transaction.
        if (fragment.V != null && fragment.V != transaction.q) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        } else {
            transaction.b(new m0.L_2(6, fragment));

            // Forgets the primary fragment if it is the one being removed, so no stale primary
            // reference remains.
            if (fragment.equals(currentPrimaryFragment)) {
                currentPrimaryFragment = null;
            }

            SparseArray cachedFragments = this.cachedFragments;
            final WeakReference<m0.q_2> weakReference = (WeakReference<m0.q_2>) cachedFragments.get(i);
            if (weakReference != null) {
                // Clearing the weak reference makes the next lookup for this position miss the
                // cache.
                weakReference.clear();
            }
        }
    }

    @Override
    public final void b() {
        m0.a_2 transaction = currentTransaction;
        if (transaction != null) {
            // The flag blocks a nested call from running the same transaction again. The finally
            // block resets it even if the run throws.
            if (!executingTransaction) {
                try {
                    executingTransaction = true;
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }

                    transaction.h = false;
                    transaction.q.z(transaction, true);
                } finally {
                    executingTransaction = false;
                }
            }

            // Cleared whether or not this call ran the transaction, so the next a() call starts a
            // new one.
            currentTransaction = null;
        }
    }

    @Override
    public final void d(ViewPager viewPager) {
        // A ViewPager without an id is rejected.
        if (viewPager.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * Returns the live cached fragment for the position, or falls back to createFragment.
     */
    public final m0.q_2 getCachedFragment(int position) {
        final WeakReference<m0.q_2> weakReference = (WeakReference<m0.q_2>) cachedFragments.get(position);

        // If reference already exist and hasn't been destroyed, return it
        if (weakReference != null && weakReference.get() != null) {
            return weakReference.get();
        }

        // If not, create it
        return createFragment(position);
    }

    /**
     * The returned fragment is not stored in cachedFragments. A missing or collected reference
     * both lead to m0.q_2.s with the tab's class name.
     */
    public final m0.q_2 createFragment(int position) {
        final TabInfo tabInfo = (TabInfo) tabs.get(position);
        final Object reference = cachedFragments.get(position);
        m0.q_2 fragment;

        final MainActivity activity = this.activity;
        if (reference == null) {
            return m0.q_2.s(activity, tabInfo.route);
        }

        Object getInstance = (WeakReference) cachedFragments.get(position);
        fragment = (m0.q_2) ((WeakReference<m0.q_2>) getInstance).get();

        if (fragment == null) {
            fragment = m0.q_2.s(activity, tabInfo.route);
        }

        return fragment;
    }
}
