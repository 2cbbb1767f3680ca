// Smallest declaration of an inlined cache writer type (library code no job reaches).
package format;

public interface FormatInfo {
}
