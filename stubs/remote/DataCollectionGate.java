// Smallest declaration of the crash reporter's data-collection arbiter (library code no job reaches).
package remote;

public class DataCollectionGate {
    public Object taskSource;
}
