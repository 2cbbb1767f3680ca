// Smallest declaration of Cast's RemoteMediaClient internals (library code no job reaches).
package mediaclient;

public class MediaClient {
    public Object listeners;
}
