// Smallest declaration: the invented name for OkHttp's ExchangeFinder (inlined library code no job reaches).
package connection;

import java.io.IOException;

public final class EventListener {
    public void callFailed(IOException e) { }
}
