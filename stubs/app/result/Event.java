// Smallest declaration: the invented name for a Play services client event (inlined library code no job reaches).
package app.result;

public class Event {
    public Event(int code) { }
}
