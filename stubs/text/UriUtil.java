// Stand-in for the compiler's outlined string concatenation (same as strings.UriUtil).
package text;

public final class UriUtil extends strings.UriUtil {
}
