// Smallest declaration of kotlinx's FlowCollector (a type only).
package flow;

public interface ValueCollector {
}
