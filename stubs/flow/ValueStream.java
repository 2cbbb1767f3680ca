// Smallest declaration of kotlinx's Flow as Java sees it (library code no job reaches).
package flow;

public interface ValueStream {
    Object collectFlow(ValueCollector collector, continuations.Resumption continuation);
}
