// Smallest declaration: the invented name for OkHttp's RealConnection (inlined library code no job reaches).
package connection;

import java.io.IOException;

public final class ConnectionPool {
    public int refusedStreams;
    public int routeFailureCount;
    public int streamCount;
    public boolean noNewExchanges;
    public Object http2Connection;
    public Object route;

    public static void trackFailure(Object client, Object route, IOException e) { }
}
