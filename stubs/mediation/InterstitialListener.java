// Smallest declaration of the Google Mobile Ads mediation interstitial listener (library code no job reaches).
package mediation;

public interface InterstitialListener {
}
