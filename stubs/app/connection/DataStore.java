// Smallest declaration: the invented name for the analytics SDK's store (inlined library code no job reaches).
package app.connection;

public class DataStore {
    public Object queryEntries(String appId) { return null; }
}
