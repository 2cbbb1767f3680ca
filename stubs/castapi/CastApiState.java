// Smallest declaration of the Cast API client state (library code no job reaches).
package castapi;

public class CastApiState {
    public Object pendingListener;
}
