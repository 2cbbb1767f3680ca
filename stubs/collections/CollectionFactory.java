// Smallest declaration of a Gson ObjectConstructor (library code no job reaches).
package collections;

import com.google.gson.internal.ObjectConstructor;

public class CollectionFactory implements ObjectConstructor {
    public CollectionFactory(int kind) {
    }

    @Override
    public Object construct() {
        return null;
    }
}
