// Stand-in for the Audience Network SDK's interstitial ad: never loaded, never shown.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    public boolean isAdLoaded() { return false; }
    public boolean isAdInvalidated() { return true; }
    public boolean show() { return false; }
}
