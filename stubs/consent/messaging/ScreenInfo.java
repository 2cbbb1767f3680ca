// Smallest declaration of the User Messaging Platform SDK's screen info (library code no job reaches).
package consent.messaging;

public class ScreenInfo {
    public Object width, height, density, insets;
}
