// Smallest declaration: the invented name for OkHttp's ExchangeCodec (inlined library code no job reaches).
package codec;

import connection.ConnectionPool;
import http.Request;
import http.Response;
import streams.BufferedSource;

public final class Exchange {
    public ConnectionPool connection() { return null; }

    public long contentLength(Request response) { return -1L; }

    public BufferedSource openSource(Request response) { return null; }

    public Response readResponseHeaders(boolean expectContinue) { return null; }
}
