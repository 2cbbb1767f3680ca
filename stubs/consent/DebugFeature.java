// Smallest declaration of the consent SDK's debug feature flag (library code no job reaches).
package consent;

public enum DebugFeature {
    PREVIEWING_DEBUG_MESSAGES
}
