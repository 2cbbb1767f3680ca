// Smallest declaration of Glide's ExceptionPassthroughInputStream (library code no job reaches).
package streams;

import java.io.IOException;

public class ExceptionCapturingStream {
    public IOException exception;
}
