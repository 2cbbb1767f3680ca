// Smallest declaration of the Cast client implementation (library code no job reaches).
package castinternal;

public class CastClient extends gms.BaseClient {
}
