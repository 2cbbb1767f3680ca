// Smallest declaration of kotlinx's map collector (library code no job reaches).
package flow;

public class MappingCollector implements ValueCollector {
    public MappingCollector(ValueCollector downstream, mapping.ItemMapper mapper, int kind) {
    }
}
