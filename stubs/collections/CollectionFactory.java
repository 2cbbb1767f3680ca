// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package collections;

import construction.InstanceFactory;

public class CollectionFactory implements InstanceFactory {
    public CollectionFactory(int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
