// Smallest declaration of Play services' IObjectWrapper (library code no job reaches).
package wrapper;

public interface IWrapper {
}
