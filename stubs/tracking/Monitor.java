// Smallest declaration of an inlined library value type (library code no job reaches).
package tracking;

public class Monitor {
}
