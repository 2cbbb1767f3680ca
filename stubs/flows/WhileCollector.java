// Smallest declaration of kotlinx's takeWhile collector (library code no job reaches).
package flows;

public class WhileCollector implements ValueCollector {
    public WhileCollector(store.FlowPredicate predicate, ValueCollector downstream) {
    }
}
