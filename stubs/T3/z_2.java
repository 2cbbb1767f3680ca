// Smallest declaration of an invented name for play-services' Preconditions.checkMainThread (no check is needed here).
package T3;

public final class z_2 {
    public static void d(String message) {
    }
}
