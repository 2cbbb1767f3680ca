// Smallest declaration of a Gson ObjectConstructor that fails (library code no job reaches).
package errors;

import com.google.gson.internal.ObjectConstructor;

public class ErrorFactory implements ObjectConstructor {
    private final String message;

    public ErrorFactory(String message, int kind) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new IllegalStateException(message);
    }
}
