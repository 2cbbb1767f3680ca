// Smallest declaration of a Cast request record (library code no job reaches).
package castrequests;

public class RequestData {
}
