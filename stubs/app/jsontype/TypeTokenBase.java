// Adapter: the invented name for Gson's TypeToken: a subclass's type argument, read as the fields type / b or getType().
package app.jsontype;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeTokenBase<T> {
    public final Type type, b;

    protected TypeTokenBase() {
        type = b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
