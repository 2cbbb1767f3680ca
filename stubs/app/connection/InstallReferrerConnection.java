// Smallest declaration: the invented name for the analytics SDK's install-referrer connection (inlined library code no job reaches).
package app.connection;

public class InstallReferrerConnection {
    public k0_2 service;
}
