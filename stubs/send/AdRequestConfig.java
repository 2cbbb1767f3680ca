// Smallest declaration of the crash reporter's report sender (library code no job reaches).
package send;

public class AdRequestConfig {
}
