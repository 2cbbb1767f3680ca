// Smallest declaration of a flow map transform (a type only).
package mapping;

public interface ItemMapper {
}
