// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package shared;

import com.google.gson.internal.ObjectConstructor;

public class ObjectFactory implements ObjectConstructor {
    public ObjectFactory(Object source, int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
