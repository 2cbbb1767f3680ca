// Smallest declaration: the invented name for OkHttp's Exchange.ResponseBodySource (inlined library code no job reaches).
package connection;

import streams.BufferedSource;

public final class SourceWrapper {
    public SourceWrapper(Object exchange, BufferedSource delegate, long contentLength) { }
}
