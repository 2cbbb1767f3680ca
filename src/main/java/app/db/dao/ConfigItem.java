package app.db.dao;

import S5.b_2;

public class ConfigItem {
    /**
     * This constructor leaves label null and priority and weight at zero.
     */
    public ConfigItem() {}

    public ConfigItem(String label, int priority, int weight) {
        this.priority = priority;
        this.label = label;
        this.weight = weight;
    }

    public int priority;
    @b_2("w")
    private int weight;
    @b_2("g")
    private String label;

    public final int getWeight() {
        return weight;
    }

    public final String getLabel() {
        return label;
    }
}
