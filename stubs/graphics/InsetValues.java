// Smallest declaration of androidx.core's Insets (a type only).
package graphics;

public class InsetValues {
}
