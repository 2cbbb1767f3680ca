// Smallest declaration of Play Billing's internal empty delegate (library code no job reaches).
package initial;

public class InitialDelegate {
}
