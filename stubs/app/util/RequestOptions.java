// Smallest declaration of Cast's LaunchOptions as the launch call names it (a type only).
package app.util;

public class RequestOptions {
}
