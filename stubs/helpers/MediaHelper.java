// Adapter: an invented name for app.util.AppUtils (its statics are reachable through this subclass).
package helpers;

public abstract class MediaHelper extends app.util.AppUtils {
}
