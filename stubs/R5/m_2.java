// Adapter: a second invented name for Gson; see app.json.JsonParser.
package R5;

public class m_2 extends app.json.JsonParser {
}
