// Smallest declaration of an inlined cache key type (library code no job reaches).
package decoder;

public interface DecoderInput {
}
