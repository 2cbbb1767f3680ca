// Smallest declaration: the invented name for an analytics SDK flag (inlined library code no job reaches).
package app.connection;

public class Flag {
}
