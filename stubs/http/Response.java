// Smallest declaration: the invented name for OkHttp's Response.Builder (inlined library code no job reaches).
package http;

public final class Response {
    public Object monitor;
}
