// Smallest declaration of a User Messaging Platform SDK internal value (library code no job reaches).
package consent.messaging;

public class ConsentData {
}
