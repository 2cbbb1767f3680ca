// Smallest declaration of Gson's TypeToken as the inlined code uses it (library code no job reaches).
package tokens;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    public final Type type;
    public final Class rawType;

    public TypeToken(Type type) {
        this.type = type;
        this.rawType = type instanceof Class ? (Class) type
                : type instanceof ParameterizedType ? (Class) ((ParameterizedType) type).getRawType() : Object.class;
    }
}
