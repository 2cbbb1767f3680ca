// Smallest declaration: the invented name for the Cast SDK's locale pattern (inlined library code no job reaches).
package regex;

import java.util.regex.Pattern;

public class PatternHolder {
    public static final Pattern pattern = Pattern.compile("");
}
