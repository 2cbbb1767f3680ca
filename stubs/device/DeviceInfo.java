// Smallest declaration of the User Messaging Platform SDK's device info (library code no job reaches).
package device;

public class DeviceInfo {
    public int osType;
    public Object model;
    public Object apiLevel;
}
