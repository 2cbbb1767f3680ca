// Smallest declaration of Glide's Options (a type only).
package encode;

public class EncodeOptions {
}
