// Smallest declaration of an inlined library consumer interface (library code no job reaches).
package versions;

public interface VersionListener {
    void accept(Object value);
}
