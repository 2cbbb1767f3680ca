/*
 * Defines one telemetry key named CLIENT_TELEMETRY and an array that holds just that key.
 */
package app.billing.telemetry;

import feature.TelemetryKey;

public abstract class BillingTelemetryKeys {
    public static final TelemetryKey CLIENT_TELEMETRY_KEY = new TelemetryKey("CLIENT_TELEMETRY");
    public static final TelemetryKey[] TELEMETRY_KEYS = new TelemetryKey[]{CLIENT_TELEMETRY_KEY};
}
