// Smallest declaration of the User Messaging Platform SDK's debug parameters (library code no job reaches).
package consent.messaging;

public enum DebugParam {
    DEBUG_PARAM_UNKNOWN, ALWAYS_SHOW, GEO_OVERRIDE_EEA, GEO_OVERRIDE_REGULATED_US_STATE, GEO_OVERRIDE_OTHER, GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES
}
