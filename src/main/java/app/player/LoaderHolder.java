package app.player;

import loader.Loader;

/**
 * Holds one Loader, fixed at construction.
 */
public final class LoaderHolder {
    public final Loader loader;

    public LoaderHolder(Loader loader) {
        this.loader = loader;
    }
}
