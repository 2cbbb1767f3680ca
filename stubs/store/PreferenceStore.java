// Smallest declaration of DataStore<Preferences> (a type only).
package store;

public interface PreferenceStore {
}
