// Adapter: the invented name for the Cast framework's Session, as seen by the player.
package cast;

public interface CastSessionInfo {
    boolean isConnected();
}
