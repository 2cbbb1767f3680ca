// Smallest declaration of Gson's ReflectionHelper (library code no job reaches).
package reflection;

import java.lang.reflect.Constructor;

import records.RecordHelper;

public final class ReflectionHelper {
    public static RecordHelper recordHelper;

    public static String constructorToString(Constructor constructor) {
        return String.valueOf(constructor);
    }

    public static String accessFailureHint(Exception exception) {
        return "";
    }
}
