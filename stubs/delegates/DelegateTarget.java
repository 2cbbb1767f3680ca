// Smallest declaration of an androidx.webkit boundary delegate (library code no job reaches).
package delegates;

public interface DelegateTarget {
}
