// Adapter: a third invented name for Gson's TypeToken; see app.jsontype.TypeTokenBase.
package reflect;

public abstract class TypeTokenBase<T> extends app.jsontype.TypeTokenBase<T> {
}
