// Smallest declaration: the invented name for the analytics SDK's consent type (inlined library code no job reaches).
package app.connection;

public enum ConsentType {
    ANALYTICS_STORAGE
}
