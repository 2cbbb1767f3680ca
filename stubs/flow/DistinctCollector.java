// Smallest declaration of kotlinx's distinctUntilChanged collector (library code no job reaches).
package flow;

public class DistinctCollector implements ValueCollector {
    public DistinctCollector(refs.ValueRef previous, ValueCollector downstream, state.StateTransform transform) {
    }
}
