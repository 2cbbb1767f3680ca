// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package containers;

import construction.InstanceFactory;

public class ContainerFactory implements InstanceFactory {
    public ContainerFactory(int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
