// Smallest declaration: the invented name for a Play services client holder (inlined library code no job reaches).
package app.auth;

import app.client.Client;

public class ClientHolder {
    public Client client;

    public void reconnect() { }
}
