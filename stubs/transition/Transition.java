// Smallest declaration of Glide's Transition (library code no job reaches).
package transition;

public interface Transition {
}
