// Smallest declaration for kotlin.jvm.functions.Function2 (a parameter type only).
package y6;

public interface p_2 {
}
