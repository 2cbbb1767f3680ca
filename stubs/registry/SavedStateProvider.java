// Smallest declaration of SavedStateRegistry.SavedStateProvider (a type only).
package registry;

public interface SavedStateProvider {
}
