// Smallest declaration of an ads SDK object the home screen builds and drops.
package e3;

public final class u_2 {
    public u_2(int value) { }
}
