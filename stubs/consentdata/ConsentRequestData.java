// Smallest declaration of the consent SDK's request record (library code no job reaches).
package consentdata;

import appinfo.AppInfo;
import java.util.List;
import java.util.Map;
import mediahelpers.DeviceInfo;
import screen.ScreenInfo;
import sdkinfo.LibraryInfo;

public class ConsentRequestData {
    public Map<?, ?> storedValues;
    public List<?> debugFeatures;
    public String appId;
    public boolean tagForUnderAgeOfConsent;
    public String languageCode;
    public DeviceInfo deviceInfo;
    public ScreenInfo screenInfo;
    public AppInfo appInfo;
    public LibraryInfo sdkInfo;

    public ConsentRequestData(int kind) {
    }
}
