// Smallest declaration of the crash reporter's worker (a type only).
package workers;

public class WorkExecutor {
}
