// Smallest declaration: the invented name for Play services' BaseGmsClient (inlined library code no job reaches).
package app.client;

public class Client {
    public void disconnect(String reason) { }
}
