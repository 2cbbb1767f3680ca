// Smallest declaration of Play services' RemoteCall (library code no job reaches).
package remotecall;

public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
