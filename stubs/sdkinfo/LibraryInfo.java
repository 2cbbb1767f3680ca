// Smallest declaration of the consent SDK's library record (library code no job reaches).
package sdkinfo;

public class LibraryInfo {
    public LibraryInfo(int kind) {
    }
}
