// Smallest declaration of androidx.collection's ArrayMap (a type only).
package collection;

public class KeyedArrayMap {
}
