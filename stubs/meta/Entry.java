// Adapter: the invented name for ExoPlayer's Metadata.Entry.
package meta;

public interface Entry {
}
