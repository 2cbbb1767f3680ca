// Smallest declaration of the User Messaging Platform SDK's screen inset (library code no job reaches).
package consent.messaging;

public class ScreenInset {
    public Integer top, left, right, bottom;
}
