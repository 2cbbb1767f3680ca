// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Firebase UiExecutor); no job reaches it.
package e5;

public enum k_2 { INSTANCE }
