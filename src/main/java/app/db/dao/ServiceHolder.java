package app.db.dao;

/** Carries the playback service to the notification update. */
public class ServiceHolder {
    public Object service;

    public ServiceHolder(Object service) {
        this.service = service;
    }
}
