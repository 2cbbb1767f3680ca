// Smallest declaration: the invented name for the analytics SDK's service client (inlined library code no job reaches).
package app.connection;

public class ServiceClient {
    public ServiceBinder binder;
}
