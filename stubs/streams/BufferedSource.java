// Smallest declaration: the invented name for okio.BufferedSource (inlined library code no job reaches).
package streams;

public final class BufferedSource {
}
