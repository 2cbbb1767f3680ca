// Smallest declaration of a distinctUntilChanged key function (a type only).
package state;

public interface StateTransform {
}
