// Smallest declaration: the invented name for the Cast framework's expanded-controls slot configuration (inlined library code no job reaches).
package framework;

public class SlotConfig {
}
