// Adapter: an invented name for the tag entry app.db.dao.ConfigItem (tags.json is parsed into it).
package model;

public class IndexedStation extends app.db.dao.ConfigItem {
}
