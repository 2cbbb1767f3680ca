/*
 * Holds a label, weight and priority; Gson maps weight to the JSON key "w" and label to "g", while
 * priority keeps its own field name.
 */
package app.db.dao;

import com.google.gson.annotations.SerializedName;

public class ConfigItem {
    public ConfigItem() {}

    public ConfigItem(String label, int priority, int weight) {
        this.priority = priority;
        this.label = label;
        this.weight = weight;
    }

    public int priority;
    @SerializedName("w")
    private int weight;
    @SerializedName("g")
    private String label;

    public final int getWeight() {
        return weight;
    }

    public final String getLabel() {
        return label;
    }
}
