// Smallest declaration of the User Messaging Platform SDK's consent request (library code no job reaches).
package request;

public class ConsentRequest {
    public Object appId, deviceInfo, languageCode, underAgeOfConsent, storedInfos, screenInfo, appInfo, sdkInfo, debugParams;
}
