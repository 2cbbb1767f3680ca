// Smallest declaration of the Google Mobile Ads mediation adapter base (library code no job reaches).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
