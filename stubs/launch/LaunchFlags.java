// Smallest declaration of Cast's LaunchOptions (library code no job reaches).
package launch;

public class LaunchFlags {
    public LaunchFlags(int a, int b, int c, boolean d) {
    }
}
