// Smallest declaration: the invented name for the Cast SDK's LaunchOptions (inlined library code no job reaches).
package launch;

public class LaunchOptions {
}
