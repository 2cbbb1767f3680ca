// Smallest declaration of Firebase's AnalyticsConnector (library code no job reaches).
package analytics;

import app.billing.ConstructorFactory;
import app.db.dao.Dispatcher;

public interface ComponentProvider {
    ConstructorFactory createComponent(String origin, Dispatcher listener);
}
