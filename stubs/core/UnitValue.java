// Smallest declaration of kotlin's Unit (library code no job reaches).
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
