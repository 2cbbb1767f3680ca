// Smallest declaration: the invented name for a Play services client manager (inlined library code no job reaches).
package app.auth;

import app.result.Event;

public class Manager {
    public final Events events = new Events();

    public static final class Events {
        public void send(Event event) { }
    }
}
