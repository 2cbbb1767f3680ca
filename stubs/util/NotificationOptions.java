// Smallest declaration: the invented name for the Cast framework's NotificationOptions (inlined library code no job reaches).
package util;

public class NotificationOptions {
}
