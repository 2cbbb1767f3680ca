// Smallest declaration of a Cast status record (a type only).
package status;

public class StatusInfo {
}
