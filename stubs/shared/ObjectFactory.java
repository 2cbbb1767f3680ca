// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package shared;

import construction.InstanceFactory;

public class ObjectFactory implements InstanceFactory {
    public ObjectFactory(Object source, int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
