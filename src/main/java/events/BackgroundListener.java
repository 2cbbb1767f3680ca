package events;

/**
 * Told when the app's last visible activity stops, i.e. the app went to the background.
 */
public interface BackgroundListener {
    void onAppBackgrounded();
}
