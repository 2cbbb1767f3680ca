/*
 * Builds a close button over a list of LibraryEntry rows and hands the list, together with the
 * host listener, to a LibrariesAdapter. Each row has a title, a second text and a third value,
 * which is empty for plain credit rows. The rows come from a fixed in-code list. onAttach stores
 * the host and its listener, and onCreateView then uses them, so attach must happen before the
 * view is built. onCreate reads an optional column count from the arguments, which chooses between
 * a single list and a grid.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melsanex.radiomobi.R;

import java.util.ArrayList;

/**
 * A fragment listing the used libraries and credits.
 * Activities containing this fragment MUST implement {@link LibrariesListener}.
 */
public class LibrariesFragment extends Fragment {

    /**
     * Host activity taken from getActivity() in onAttach. onDetach does not clear it.
     */
    public AppCompatActivity activity;
    // Interface reference for this fragment
    public LibrariesListener listener;

    // Number of columns in a grid-like presentation
    public int columnCount = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional. If arguments exist but lack the key, getInt returns 0, not the
        // field's default of 1.
        if (getArguments() != null) {
            columnCount = getArguments().getInt("column-count");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate fragment layout
        View layout = inflater.inflate(R.layout.fragment_libraries_list, container, false);

        Context context = layout.getContext();
        RecyclerView recyclerView = layout.findViewById(R.id.list_libraries);
        // Any count of 1 or less, including the 0 from a missing key, gives a vertical list. A
        // count of 3, for example, gives a three-column grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
        }

        // The list is rebuilt each time the view is created, and this insertion order is the
        // display order.
        ArrayList<LibraryEntry> libList = new ArrayList<>();
        libList.add(new LibraryEntry("Android Open Source Project (AOSP)", "https://source.android.com/setup/start/licenses.html", "https://source.android.com/setup/start/licenses"));
        libList.add(new LibraryEntry("Android Jetpack", "https://developer.android.com/jetpack", "https://developer.android.com/jetpack"));
        libList.add(new LibraryEntry("Android X", "https://developer.android.com/jetpack/androidx", "https://developer.android.com/jetpack/androidx"));
        libList.add(new LibraryEntry("Glide v4", "https://github.com/bumptech/glide", "https://github.com/bumptech/glide"));
        libList.add(new LibraryEntry("ExoPlayer", "https://github.com/google/ExoPlayer", "https://github.com/google/ExoPlayer"));
        libList.add(new LibraryEntry("Gson", "https://github.com/google/gson", "https://github.com/google/gson"));
        libList.add(new LibraryEntry("Stetho", "https://github.com/facebook/stetho", "https://github.com/facebook/stetho"));
        libList.add(new LibraryEntry("LeakCanary", "https://github.com/square/leakcanary", "https://github.com/square/leakcanary"));
        libList.add(new LibraryEntry("OkHttp", "https://github.com/square/okhttp", "https://github.com/square/okhttp"));
        libList.add(new LibraryEntry("recycler-fast-scroll", "https://github.com/FutureMind/recycler-fast-scroll", "https://github.com/FutureMind/recycler-fast-scroll"));
        libList.add(new LibraryEntry("App logo made by", "Sam Rivera", ""));
        libList.add(new LibraryEntry("Polish translation", "Lee Morgan", ""));
        libList.add(new LibraryEntry("Catalan translation", "Kim Parker", ""));
        libList.add(new LibraryEntry("Icon pack by Freepik", "Flaticon Basic License", "https://www.flaticon.com/authors/freepik"));
        libList.add(new LibraryEntry("Community Radio Station Board", "This application's station database includes Community Radio Station Board's station index. A community driven worldwide radio station database. Thanks for their effort on that huge and up-to-date index. If you want to add your station to that database or want to support them, tap to visit the community site.", "http://www.radio-browser.info"));
        libList.add(new LibraryEntry("Discogs API", "This application uses \u2019Discogs API\u2019 but is not affiliated with, sponsored or endorsed by \u2019Discogs\u2019. \u2019Discogs\u2019 is a trademark of Zink Media, LLC.", "https://www.discogs.com"));

        // The adapter receives the listener as set in onAttach(). onDetach() later clears the field, but the
        // adapter keeps its own reference.
        recyclerView.setAdapter(new LibrariesAdapter(libList, listener));
        ImageButton closeButton = layout.findViewById(R.id.button_close);
        // Close handling is delegated to a shared click listener class, selected by the mode value
        // 7.
        closeButton.setOnClickListener(new app.listener.LibrariesClickListener(this, 7));

        return layout;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Drops the host reference once detached. onAttach assigns it again if the fragment is
        // attached later.
        listener = null;
    }

    @Override
    public final void onAttach(Context context) {
        // activity is assigned before super.onAttach runs, so it is set even if the listener check below
        // throws.
        activity = (AppCompatActivity) getActivity();

        super.onAttach(context);

        // A host that lacks the interface makes attach fail at once with a RuntimeException.
        if (context instanceof LibrariesListener) {
            listener = (LibrariesListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement listener");
        }
    }
}
