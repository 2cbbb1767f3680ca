// Smallest declaration of Play services' RemoteCall (library code no job reaches).
package remote;

public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
