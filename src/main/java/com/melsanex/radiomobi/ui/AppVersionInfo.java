/*
 * Acts in three roles, and each role uses the two stored objects and kind differently. As a pair
 * callback it fills one station search row from a station and its favorite flag: the logo, the
 * highlighted title, tags and location, the bitrate line, the favorite icon and the click
 * listeners. As an event it hands kind and both items to a listener. As a job it forwards second
 * and kind plus one. The caller must build it with objects of the types that the chosen role casts
 * to.
 */
package com.melsanex.radiomobi.ui;

import com.melsanex.radiomobi.R;

import android.content.Context;
import android.text.SpannableString;
import android.util.Pair;

import app.db.dao.Station;
import app.dbtask.PairCallback;
import app.util.AppUtils;

/**
 * AppVersionInfo
 *
 * Description:
 * Binds a station search result to its list item; also serves as a listener event and as a rescheduling job.
 */
public final class AppVersionInfo implements PairCallback, h2.a_2, f3.g_2 {
    /**
     * first and second hold the adapter and view holder for onPair, or the two items for the event
     * and job roles.
     */
    public final Object first;
    public final Object second;
    public final int kind;
    /**
     * Only the three-argument Object constructor sets adapter and holder. The constructor that
     * takes two items leaves both null.
     */
    public Object adapter;
    public Object holder;

    public AppVersionInfo(int type, k2.k0_2 item, k2.k0_2 item2) {
        this.kind = type;
        this.first = item;
        this.second = item2;
    }

    public AppVersionInfo(Object first, int type, Object second) {
        this.first = first;
        this.second = second;
        this.adapter = first;
        this.holder = second;
        this.kind = type;
    }

    @Override
    public void b(Object obj) {
        // The listener's c method is called with kind before F receives kind and both items.
        k2.j0_2 listener = (k2.j0_2) obj;
        listener.c(this.kind);
        listener.F(this.kind, (k2.k0_2) this.first, (k2.k0_2) this.second);
    }

    @Override
    public Object g() {
        // For example, kind 2 passes 3, with false as the last argument. The job returns no value.
        int type = this.kind + 1;
        ((f2.i_2) this.first).d.a((Z1.j) this.second, type, false);
        return null;
    }

    @Override
    public void onPair(Pair pair) {
        StationSearchAdapter adapter = (StationSearchAdapter) this.first;
        Station station = (Station) pair.first;
        Boolean isFavorite = (Boolean) pair.second;
        StationViewHolder holder = (StationViewHolder) this.second;
        // Colors, strings and image loading all use the adapter's context.
        Context context = adapter.context;
        // The theme's logo background color is set first, so it sits behind the favicon that
        // loadCoverImage puts into the same view.
        int color_attr = AppUtils.resolveThemeAttribute(context, R.attr.colorLogoBackground);
        holder.logoView.setBackgroundColor(color_attr);
        AppUtils.loadCoverImage(context, station.getFavicon(), holder.logoView, null);
        // The owner's current search query is used to highlight matches in the title, tags,
        // location and bitrate texts.
        String query = adapter.owner.stationsQuery;
        String country = station.getCountry();
        if (country != null && !country.isEmpty()) {
            country = AppUtils.capitalizeWords(station.getCountry());
        }
        String region = station.getSubCountry();
        // With a region the text becomes "<region> - <country>". Without one, only the country is
        // shown.
        if (region != null && !region.isEmpty()) {
            country = " - " + country;
            region = AppUtils.capitalizeWords(region);
        }
        String joinedRegionCountry = (region == null ? "" : region) + country;
        // Comma-separated tags are shown with bullets, so "rock,pop" becomes "rock • pop".
        String replace = station.getTags().replace(",", " • ");
        SpannableString highlight_name = AppUtils.highlightSubstring(station.getName(), query, adapter.accentColor);
        // When highlightSubstring returns null, plain text is shown instead. The genre, location
        // and bitrate texts follow the same pattern.
        if (highlight_name != null) {
            holder.titleView.setText(highlight_name);
        } else {
            holder.titleView.setText(station.getName());
        }
        SpannableString highlight_genre = AppUtils.highlightSubstring(replace, query, adapter.accentColor);
        if (highlight_genre != null) {
            holder.genreView.setText(highlight_genre);
        } else {
            holder.genreView.setText(replace);
        }
        // bitrateView receives the location text here. The codec and bitrate line goes to
        // votesView below.
        SpannableString highlight_bitrate = AppUtils.highlightSubstring(joinedRegionCountry, query, adapter.accentColor);
        if (highlight_bitrate != null) {
            holder.bitrateView.setText(highlight_bitrate);
        } else {
            holder.bitrateView.setText(joinedRegionCountry);
        }
        int bitrate = station.getBitrate();
        String codec = station.getCodec();
        boolean hasNonWhitespace = false;
        // This shows "N/A" unless the bitrate is positive and the codec has a non-whitespace code
        // point. For example, 128 with "mp3" gives 128, the R.string.answers string, then " - MP3",
        // while 128 with "  " gives N/A.
        if (bitrate <= 0 || codec == null || codec.length() <= 0) {
            holder.votesView.setText("N/A");
        } else {
            for (int i = 0; i < codec.length(); i = Character.charCount(codec.codePointAt(i)) + i) {
                if (!Character.isWhitespace(codec.codePointAt(i))) {
                    hasNonWhitespace = true;
                    break;
                }
            }
            if (hasNonWhitespace) {
                SpannableString highlight_votes = AppUtils.highlightSubstring(bitrate + context.getString(R.string.answers) + " - " + station.getCodec().toUpperCase(), query, adapter.accentColor);
                if (highlight_votes != null) {
                    holder.votesView.setText(highlight_votes);
                } else {
                    holder.votesView.setText(bitrate + context.getString(R.string.answers) + " - " + station.getCodec().toUpperCase());
                }
            } else {
                holder.votesView.setText("N/A");
            }
        }
        // The filled icon marks a favorite, and the outline icon marks any other station.
        if (isFavorite) {
            holder.favoriteToggle.setImageResource(R.drawable.ic_favorites_fill);
        } else {
            holder.favoriteToggle.setImageResource(R.drawable.ic_favorites);
        }
        // New listeners are attached on every bind, so each click acts on the station and holder
        // of that bind. The info button uses kind 0, and the card uses 1 for both click and long
        // click.
        holder.infoButton.setOnClickListener(new StationActionClickListener(adapter, station, holder, 0));
        holder.cardView.setOnClickListener(new StationActionClickListener(adapter, station, holder, 1));
        holder.cardView.setOnLongClickListener(new StationLongClickListener(adapter, station, holder, 1));
        // The favorite toggle's listener receives this object's kind and the adapter, not the
        // station.
        holder.favoriteToggle.setOnClickListener(new ImageClickListener(adapter, this.kind, 1));
    }
}
