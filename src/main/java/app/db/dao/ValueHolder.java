/*
 * Mutable pair of a public count and label, holding 0 and null until set.
 */
package app.db.dao;

public final class ValueHolder {

    public int count;
    public String label;
}
