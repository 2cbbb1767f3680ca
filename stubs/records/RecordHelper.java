// Smallest declaration of Gson's ReflectionHelper.RecordHelper (library code no job reaches).
package records;

public class RecordHelper {
}
