// Smallest declaration: the invented name for the ads SDK's flag registry (inlined library code no job reaches).
package adsconfig;

public class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Reader reader = new Reader();

    public static final class Reader {
        public Object get(Object flag) { return Boolean.FALSE; }
    }
}
