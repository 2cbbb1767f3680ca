// Smallest declaration of kotlin's Ref.ObjectRef (library code no job reaches).
package refs;

public class ValueRef {
    public Object element;
}
