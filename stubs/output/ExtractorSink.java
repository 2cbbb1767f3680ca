// Smallest declaration of ExoPlayer's ExtractorOutput (a type only).
package output;

public interface ExtractorSink {
}
