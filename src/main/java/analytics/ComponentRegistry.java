package analytics;

import androidx.lifecycle.G_2;

import app.billing.ConstructorFactory;

import common.Preconditions;

import core.PurchasesUpdatedListener;

import app.db.dao.Dispatcher;

import filters.OriginFilter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates at most one component per origin name and keeps it in a concurrent map keyed by that
 * name.
 */
public final class ComponentRegistry implements ComponentProvider {
    public static volatile ComponentRegistry instance;
    public final PurchasesUpdatedListener appContext;
    public final ConcurrentHashMap components;

    public ComponentRegistry(PurchasesUpdatedListener appContext) {
        Preconditions.requireNonNull(appContext);
        this.appContext = appContext;
        this.components = new ConcurrentHashMap();
    }

    public final ConstructorFactory createComponent(String str, Dispatcher dispatcher) {
        Object component;
        ConstructorFactory constructorFactory = null;
        // Blocked origins are refused outright. Any other name passes when it is empty, not yet
        // registered, or mapped to null.
        if (!OriginFilter.blockedOrigins.contains(str) && (str.isEmpty() || !this.components.containsKey(str) || this.components.get(str) == null)) {
            boolean equals = "fiam".equals(str);
            PurchasesUpdatedListener purchasesUpdatedListener = this.appContext;
            if (equals) {
                // The in-app messaging component ("fiam") is not part of this app.
                component = null;
            } else if ("clx".equals(str)) {
                component = new G_2(purchasesUpdatedListener, dispatcher);
            } else {
                component = null;
            }
            // Only "clx" produces a component. Any other name, including an empty one,
            // leaves the map unchanged and returns null. On success a new ConstructorFactory(23)
            // is returned, not the component.
            if (component != null) {
                this.components.put(str, component);
                return new ConstructorFactory(23);
            }
        }
        return constructorFactory;
    }
}
