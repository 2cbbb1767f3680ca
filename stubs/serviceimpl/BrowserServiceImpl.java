// Adapter: the invented name for MediaBrowserServiceCompat's implementation holder: the service it serves.
package serviceimpl;

public final class BrowserServiceImpl {
    public final Object service;

    public BrowserServiceImpl(Object service) {
        this.service = service;
    }
}
