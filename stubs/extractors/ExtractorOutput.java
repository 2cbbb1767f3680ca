// Smallest declaration of ExoPlayer's ExtractorOutput (library code no job reaches).
package extractors;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);
}
