// Smallest declaration of the consent SDK's device record (library code no job reaches).
package mediahelpers;

public class DeviceInfo {
    public int platform;
    public int apiLevel;
    public String model;

    public DeviceInfo(int kind, byte flags) {
    }
}
