// Smallest declaration of a Gson ObjectConstructor that fails (library code no job reaches).
package errors;

import construction.InstanceFactory;

public class ErrorFactory implements InstanceFactory {
    private final String message;

    public ErrorFactory(String message, int kind) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new IllegalStateException(message);
    }
}
