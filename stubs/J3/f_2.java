// Adapter: the invented name for the Cast framework's Session (the cast stand-in's Session implements it).
package J3;

public interface f_2 {
}
