// Smallest declaration of ExoPlayer's AnalyticsListener.EventTime (library code no job reaches).
package analytics;

public class EventMoment {
}
