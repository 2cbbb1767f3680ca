// Smallest declaration of savedstate's OnRecreation class (a class literal only).
package androidx.lifecycle;

public final class j {
}
