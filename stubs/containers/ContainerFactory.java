// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package containers;

import com.google.gson.internal.ObjectConstructor;

public class ContainerFactory implements ObjectConstructor {
    public ContainerFactory(int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
