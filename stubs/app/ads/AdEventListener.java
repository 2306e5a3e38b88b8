// Stand-in for the ad SDK's full-screen content callback (app-open and interstitial ads).
package ads;

public abstract class AdEventListener {
    public void onAdDismissed() {}
    public void onAdFailedToShow(AdError2 error) {}
    public void onAdShown() {}
}
