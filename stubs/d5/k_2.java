// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Firebase Lazy); no job reaches it.
package d5;

public class k_2 { public Object get() { return null; } }
