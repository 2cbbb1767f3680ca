// Smallest declaration of the Firebase measurement SDK's entity proto (library code no job reaches).
package com.google.android.gms.internal.measurement;

import java.util.List;

public abstract class EntityProto {
    public abstract int getType();
    public abstract boolean hasBooleanValue();
    public abstract Boolean getBooleanValue();
    public abstract boolean hasDoubleValue();
    public abstract Double getDoubleValue();
    public abstract boolean hasStringValue();
    public abstract String getStringValue();
    public abstract List<EntityProto> getArrayValues();
    public abstract String getName();
}
