// Smallest declaration: the invented name for OkHttp's RealResponseBody (inlined library code no job reaches).
package codec;

import streams.BufferedSource;

public final class ResponseBody {
    public ResponseBody(String contentType, long contentLength, BufferedSource source) { }
}
