// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package mapping;

import construction.InstanceFactory;

public class MapFactory implements InstanceFactory {
    public MapFactory(Object type, int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
