// Smallest declaration of lifecycle's ViewModelProvider.Factory under its inlined name (library code no job reaches).
package androidx.lifecycle;

public interface U_2 {
}
