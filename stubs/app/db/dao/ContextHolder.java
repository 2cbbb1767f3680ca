// Smallest declaration of the crash reporter's context holder and a flow source (library code no job reaches).
package app.db.dao;

public class ContextHolder {
    public Object context;

    public Object collectFlow(flow.ValueCollector collector, continuations.Resumption continuation) {
        return null;
    }
}
