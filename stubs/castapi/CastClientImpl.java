// Smallest declaration of the Cast client implementation (library code no job reaches).
package castapi;

public class CastClientImpl extends gms.BaseClient {
}
