// Smallest declaration of the User Messaging Platform SDK's SDK info (library code no job reaches).
package sdk;

public class SdkInfo {
}
