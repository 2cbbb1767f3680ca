// Smallest declaration of ExoPlayer's Metadata under its inlined name (library code no job reaches).
package metadata;

public class MetadataEntries {
}
