// Smallest declaration: the invented name for OkHttp's Response as read by its exchange (inlined library code no job reaches).
package http;

public final class Request {
    public static String header(Request response, String name) { return null; }
}
