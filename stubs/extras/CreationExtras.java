// Smallest declaration of lifecycle's CreationExtras (library code no job reaches).
package extras;

public class CreationExtras {
}
