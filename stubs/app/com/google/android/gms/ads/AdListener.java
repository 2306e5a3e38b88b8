// Stand-in for the Google Mobile Ads SDK's banner AdListener; every callback does nothing by default.
package com.google.android.gms.ads;

import ads.AdLoadError;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(AdLoadError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
