// Smallest declaration of kotlinx's FlowCollector (a type only).
package flows;

public interface ValueCollector {
}
