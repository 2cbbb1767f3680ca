package analytics;

import androidx.lifecycle.CallbackHolder;

import app.billing.ConstructorFactory;

import common.Preconditions;

import core.AppMeasurementSdk;

import app.db.dao.Dispatcher;

import filters.OriginFilter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates at most one component per origin name and keeps it in a concurrent map keyed by that
 * name.
 */
public final class ComponentRegistry implements ComponentProvider {
    public static volatile ComponentRegistry instance;
    public final AppMeasurementSdk measurementSdk;
    public final ConcurrentHashMap components;

    public ComponentRegistry(AppMeasurementSdk measurementSdk) {
        Preconditions.requireNonNull(measurementSdk);
        this.measurementSdk = measurementSdk;
        this.components = new ConcurrentHashMap();
    }

    public final ConstructorFactory createComponent(String origin, Dispatcher dispatcher) {
        Object component;
        // Blocked origins are refused outright. Any other name passes when it is empty, not yet
        // registered, or mapped to null.
        if (!OriginFilter.blockedOrigins.contains(origin) && (origin.isEmpty() || !this.components.containsKey(origin) || this.components.get(origin) == null)) {
            if ("fiam".equals(origin)) {
                // The in-app messaging component ("fiam") is not part of this app.
                component = null;
            } else if ("clx".equals(origin)) {
                component = new CallbackHolder(this.measurementSdk, dispatcher);
            } else {
                component = null;
            }
            // Only "clx" produces a component. Any other name, including an empty one,
            // leaves the map unchanged and returns null. On success a new ConstructorFactory(23)
            // is returned, not the component.
            if (component != null) {
                this.components.put(origin, component);
                return new ConstructorFactory(23);
            }
        }
        return null;
    }
}
