// Smallest declaration of the crash reporter's session data (library code no job reaches).
package common;

public class SessionInfo {
}
