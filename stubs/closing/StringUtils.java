// Smallest declaration of Kotlin's AutoCloseable.closeFinally helper under its inlined name (library code no job reaches).
package closing;

public final class StringUtils {
    public static void close(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        }
    }
}
