// Smallest declaration of an invented name for library code inlined into TaskDispatcher (Firebase Provider); no job reaches it.
package C5;

public interface b_2 { Object get(); }
