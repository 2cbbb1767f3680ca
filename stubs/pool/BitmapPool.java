// Smallest declaration of Glide's BitmapPool (a type only).
package pool;

public interface BitmapPool {
}
