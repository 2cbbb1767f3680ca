// Smallest declaration: the invented name for a Play services API client (inlined library code no job reaches).
package app.auth;

public class ApiClient {
}
