// Smallest declaration of a takeWhile predicate (a type only).
package store;

public interface FlowPredicate {
}
