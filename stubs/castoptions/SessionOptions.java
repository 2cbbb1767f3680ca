// Smallest declaration of Cast's LaunchOptions (library code no job reaches).
package castoptions;

public class SessionOptions {
    public SessionOptions(int a, int b, int c, boolean d) {
    }
}
