// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package mapping;

import com.google.gson.internal.ObjectConstructor;

public class MapFactory implements ObjectConstructor {
    public MapFactory(Object type, int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
