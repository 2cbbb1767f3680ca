// Adapter: a second invented name for Gson's TypeToken; see app.jsontype.TypeTokenBase.
package Y5;

public abstract class a_2<T> extends app.jsontype.TypeTokenBase<T> {
}
