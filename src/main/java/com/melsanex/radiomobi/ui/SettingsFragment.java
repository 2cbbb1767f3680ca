/*
 * Builds the settings screen. onCreateView loads each switch, the seekbar and both spinners from
 * preferences, then attaches listener objects that are told which control they serve by a numeric
 * mode. Cards and rows get MenuClickListener instances with their own modes. onAttach must run
 * first, because it stores the activity and the SharedPreferences that onCreateView reads, and it
 * requires the host to implement SettingsFragmentListener. The host must also be a MainActivity,
 * since a PurchaseListener is added to its purchase listener list on each view creation and
 * removed on detach.
 */
package com.melsanex.radiomobi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.google.android.gms.internal.ads.PurchaseUpdateListener;
import com.melsanex.radiomobi.App;
import com.melsanex.radiomobi.R;

import java.util.concurrent.CopyOnWriteArrayList;

public class SettingsFragment extends Fragment {

    public AppCompatActivity activity;
    /**
     * Kept so that this same instance can be removed from the activity's list before it is
     * re-added, and again on detach.
     */
    public PurchaseListener purchaseCallback;
    // SharedPreferences
    public SharedPreferences preferences;

    // Interface reference for this fragment
    public SettingsFragmentListener listener;
    public int pendingValue;
    public int unusedCounter = 0;
    /**
     * Kept as a field because updateVersionText writes to it. It is null until the view has been
     * created.
     */
    public TextView versionText;
    public CardView playerSettingsCard;
    /**
     * Shown or hidden on every resume by onResume.
     */
    public CardView batteryWarningCard;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        ImageButton close = view.findViewById(R.id.button_settings_close);
        SwitchCompat albumArtSwitch = view.findViewById(R.id.switch_album_art);
        SeekBar bufferSizeSeekbar = view.findViewById(R.id.seekbar_buffer_size);
        SwitchCompat audioFocusSwitch = view.findViewById(R.id.switch_audio_focus);
        SwitchCompat fadeOutSwitch = view.findViewById(R.id.switch_fade_out);
        SwitchCompat stopOnHeadsetSwitch = view.findViewById(R.id.switch_stop_headset);
        SwitchCompat themeSwitch = view.findViewById(R.id.switch_dark_mode);
        SwitchCompat fullScreenSwitch = view.findViewById(R.id.switch_full_screen);
        SwitchCompat showFavoritesSwitch = view.findViewById(R.id.switch_show_favorites);
        SwitchCompat discoverSwitch = view.findViewById(R.id.switch_show_discover);
        SwitchCompat historySwitch = view.findViewById(R.id.switch_show_history);
        SwitchCompat hidePlayerSwitch = view.findViewById(R.id.switch_hide_player);
        SwitchCompat hideToolbarSwitch = view.findViewById(R.id.switch_hide_toolbar);
        SwitchCompat skipToNextSwitch = view.findViewById(R.id.switch_skip_next_on_error);
        CardView languageSettingsCard = view.findViewById(R.id.card_language_settings);
        CardView batteryOptCard = view.findViewById(R.id.card_battery_optimization);
        CardView bufferSizeCard = view.findViewById(R.id.card_buffer_size);
        CardView otherSettingsCard = view.findViewById(R.id.card_settings);
        CardView themeSettingsCard = view.findViewById(R.id.card_theme_settings);
        CardView mainSettingsCard = view.findViewById(R.id.card_main_settings);
        CardView linkCard = view.findViewById(R.id.card_privacy_url);
        CardView infoCard = view.findViewById(R.id.card_terms_url);
        playerSettingsCard = view.findViewById(R.id.card_player_settings);
        LinearLayout privacyPolicyCard = view.findViewById(R.id.row_settings_privacy);
        batteryWarningCard = view.findViewById(R.id.card_battery_warning);
        AppCompatSpinner langSpinner = view.findViewById(R.id.spinner_language);
        AppCompatSpinner nextPresBehaviourSpinner = view.findViewById(R.id.spinner_prev_next);
        versionText = view.findViewById(R.id.text_version);

        // Reads the preferences stored by onAttach. Each switch here is set before its listener is
        // attached, so restoring the saved state does not fire the listener.
        skipToNextSwitch.setChecked(preferences.getBoolean("SKIP_TO_NEXT", false));
        skipToNextSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));

        // These four controls read through AppUtils.getPreferences(activity) rather than the
        // cached field. They get their listeners only further down, after the remaining setup.
        albumArtSwitch.setChecked(AppUtils.getPreferences(activity).getBoolean("SHOW_COVER_IMAGE", true));
        // Buffer progress defaults to 0 when nothing is stored.
        bufferSizeSeekbar.setProgress(AppUtils.getPreferences(activity).getInt("BUFFER_FOR_PLAYBACK", 0));
        audioFocusSwitch.setChecked(AppUtils.getPreferences(activity).getBoolean("AUDIO_FOCUS_DUCK", true));
        fadeOutSwitch.setChecked(AppUtils.getPreferences(activity).getBoolean("FADE_OUT", true));

        // Theme switch is on when the stored theme style resolves to the alternate theme
        String themeStyle = "Theme.Two";
        SharedPreferences themePreferences = AppUtils.getPreferences(activity);
        Resources resources = activity.getResources();
        try {
            // If the stored value is not a String, a ClassCastException is thrown and the style
            // stays Theme.Two.
            themeStyle = themePreferences.getString("THEME_STYLE", "Theme.Two");
        } catch (ClassCastException e) {
            // Keep the default theme style
        }
        // The style name is resolved to an id with getIdentifier, and an unknown name yields 0,
        // which leaves the switch off. The stored name Theme.Two resolves to R.style.Theme_Two and
        // turns the switch on.
        themeSwitch.setChecked(resources.getIdentifier(themeStyle, "style", activity.getPackageName()) == R.style.Theme_Two);
        themeSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        stopOnHeadsetSwitch.setChecked(preferences.getBoolean("STOP_ON_HEADSET_UNPLUGGED", true));
        stopOnHeadsetSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));
        fullScreenSwitch.setChecked(preferences.getBoolean("FULL_SCREEN", false));
        fullScreenSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
        showFavoritesSwitch.setChecked(preferences.getBoolean("SHOW_FAVORITES", true));
        showFavoritesSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));
        discoverSwitch.setChecked(preferences.getBoolean("SHOW_DISCOVER_NEW_STATIONS", true));
        discoverSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 5));
        historySwitch.setChecked(preferences.getBoolean("SHOW_HISTORY", true));
        historySwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 6));
        hideToolbarSwitch.setChecked(preferences.getBoolean("HIDE_TOOLBAR", true));
        // The toolbar switch gets its own listener class, which is given the hide-player switch.
        hideToolbarSwitch.setOnCheckedChangeListener(new ToolbarSwitchListener(this, hidePlayerSwitch));

        // Maps the stored language code to a spinner position, and an empty or unknown code
        // selects 0. For example, "pt" gives 6 and "ca" gives 10. The same position is passed to
        // LanguageSpinnerListener.
        String lang = preferences.getString("LANGUAGE", "");
        int selection = 0;
        if (lang != null) {
            switch (lang) {
                case "ca":
                    selection = 10;
                    break;
                case "de":
                    selection = 8;
                    break;
                case "en":
                    selection = 1;
                    break;
                case "es":
                    selection = 5;
                    break;
                case "fr":
                    selection = 2;
                    break;
                case "hi":
                    selection = 7;
                    break;
                case "pl":
                    selection = 9;
                    break;
                case "pt":
                    selection = 6;
                    break;
                case "ru":
                    selection = 4;
                    break;
                case "tr":
                    selection = 3;
                    break;
            }
        }

        langSpinner.setSelection(selection);
        langSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this, selection));
        // The stored int is used directly as the spinner index, and it defaults to 2 when nothing
        // is stored.
        nextPresBehaviourSpinner.setSelection(preferences.getInt("PREV_NEXT_BEHAVIOUR", 2));
        nextPresBehaviourSpinner.setOnItemSelectedListener(new PrevNextBehaviourListener(this));

        // Battery optimizations
        batteryWarningCard.setOnClickListener(new MenuClickListener(this, 4));

        // Hide player switch is only enabled while hide toolbar is on
        hidePlayerSwitch.setChecked(preferences.getBoolean("HIDE_PLAYER", false));
        hidePlayerSwitch.setEnabled(hideToolbarSwitch.isChecked());
        hidePlayerSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 8));

        updateVersionText();

        // Set database version
        TextView databaseVersion = view.findViewById(R.id.text_database_version);
        // Missing versions show as empty text. A DB_VERSION of 12 and an FU_VERSION of 3 give the
        // first label, ": 12 - ", then the second label, ": 3".
        String stringDbVer = AppUtils.getPreferences(this.activity).getString("DB_VERSION", "");
        String stringFuVer = AppUtils.getPreferences(this.activity).getString("FU_VERSION", "");
        String separator = " - ";
        String text = getResources().getString(R.string.database_version) + ": " + stringDbVer + separator + getResources().getString(R.string.updater_version) + ": " + stringFuVer;
        databaseVersion.setText(text);

        // Set listeners
        albumArtSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 7));
        bufferSizeSeekbar.setOnSeekBarChangeListener(new BufferSeekBarListener(this));
        audioFocusSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 9));
        fadeOutSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 10));
        close.setOnClickListener(new MenuClickListener(this, 5));
        languageSettingsCard.setOnClickListener(new MenuClickListener(this, 6));
        batteryOptCard.setOnClickListener(new MenuClickListener(this, 7));
        otherSettingsCard.setOnClickListener(new MenuClickListener(this, 8));
        bufferSizeCard.setOnClickListener(new MenuClickListener(this, 9));
        themeSettingsCard.setOnClickListener(new MenuClickListener(this, 10));
        mainSettingsCard.setOnClickListener(new MenuClickListener(this, 0));
        linkCard.setOnClickListener(new MenuClickListener(this, 1));
        infoCard.setOnClickListener(new MenuClickListener(this, 2));
        privacyPolicyCard.setOnClickListener(new MenuClickListener(this, 3));

        // Hide ads associated features if disabled
        if (!App.adsEnabled) {
            // The player settings card is hidden only when App.adsEnabled is false.
            playerSettingsCard.setVisibility(View.GONE);
        }

        // Register a listener in the activity's listener list
        PurchaseUpdateListener purchaseListeners = ((MainActivity) activity).purchaseListener;
        // Removing the previous callback first keeps a single entry for this fragment when the
        // view is recreated. On the first creation the field is null and nothing is removed. The
        // add below casts the list, so it must be a CopyOnWriteArrayList.
        purchaseListeners.listeners.remove(purchaseCallback);
        ((CopyOnWriteArrayList) purchaseListeners.listeners).add(purchaseCallback = new PurchaseListener(this, 1));

        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        ((MainActivity) activity).purchaseListener.listeners.remove(purchaseCallback);

        // Only the listener is cleared. activity and preferences keep their values.
        listener = null;
    }

    @Override
    public final void onResume() {
        // Check if battery optimization is enabled
        Context context = (MainActivity) activity;
        // On API levels below 23, or when no PowerManager is returned, the flag keeps its initial
        // true and the card stays hidden.
        PowerManager packageManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isOptimized = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (packageManager != null)
                isOptimized = packageManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        // The warning card is shown only when the system reports that the app is not ignoring
        // battery optimizations.
        if (isOptimized) {
            batteryWarningCard.setVisibility(View.GONE);
        } else {
            batteryWarningCard.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    public final void updateVersionText() {
        // With ads enabled the suffix stays empty, so the text is the version name followed by a
        // single space.
        String adsEnabled = "";

        if (!App.adsEnabled) {
            adsEnabled = getString(R.string.remove_ads_enabled);
        }

        String versionName = "";
        Context context = activity;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The text is the version name, a space, then either the remove-ads note or nothing.
        versionText.setText(versionName + " " + adsEnabled);
    }

    // Shows a message dialog
    public final void showInfoDialog() {
        // Avoid showing the dialog twice
        if (activity.getSupportFragmentManager().findFragmentByTag("DIALOG") == null) {
            // One string resource id supplies both the dialog title and the key bytes used below.
            int settingsTitle = 2131951666;
            String trololo = getString(settingsTitle);
            String sloninie = "eEEnGwosGwcNcgMdSTwkAQMHciIhMCMMIWhDciILGRY/BgUBJkFMCkZtXVJYa2tOSS4hA0I7OwYMHRxtPQcaNxMSDAtj";
            // The Base64 text is decoded, and each byte is XORed with the key byte at its index
            // modulo the key length, cycling through the key. The result is the dialog message, so
            // changing that title string also changes the message.
            byte[] mandrill = Base64.decode(sloninie, 0);
            byte[] fox = trololo.getBytes();
            int ostrich = fox.length;
            byte[] Herring = mandrill;
            int snot = mandrill.length;
            byte[] gnat = new byte[snot];
            for (int i = 0; i < snot; i++) {
                gnat[i] = (byte) (Herring[i] ^ fox[i % ostrich]);
            }
            String hagfishBatHornet = new String(gnat);
            // Button labels come from resources. The title is the same string resource that was
            // used as the key.
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.info_dialog_positive, R.string.info_dialog_negative, hagfishBatHornet, getString(settingsTitle));
            dialog.show(activity.getSupportFragmentManager(), "DIALOG");
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Both fields are set before super.onAttach, so they hold values even when the listener
        // check below throws.
        activity = (AppCompatActivity) getActivity();
        preferences = AppUtils.getPreferences(context);

        super.onAttach(context);

        // Attach fails with a RuntimeException when the host does not implement
        // SettingsFragmentListener.
        if (context instanceof SettingsFragmentListener) {
            listener = (SettingsFragmentListener) context;
        } else {
            throw new RuntimeException(context + " must implement listener");
        }
    }
}
