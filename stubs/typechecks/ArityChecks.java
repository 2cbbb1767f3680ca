// Smallest declaration of Kotlin's TypeIntrinsics arity check (library code no job reaches).
package typechecks;

public final class ArityChecks {
    public static void checkArity(int arity, Object function) {
    }
}
