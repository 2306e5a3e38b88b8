// Stand-in for the ad SDK's interstitial load callback.
package interstitial;

import ads.AdLoadError;

public interface InterstitialLoadCallback {
    void onAdLoaded(Object ad);
    void onAdFailed(AdLoadError error);
}
