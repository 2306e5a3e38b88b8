// Stand-in for the ad SDK's app-open ad: every load answers "no ad" through onAdFailedToLoad,
// posted to the main thread, so no ad is ever handed out and nothing is shown.
package appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdError2;
import ads.AdEventListener;
import ads.AdLoadError;

import com.google.android.gms.ads.AdRequest;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AdEventListener listener;

    private AppOpenAd() {}

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {}
        public void onAdFailedToLoad(AdLoadError error) {}
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdLoadError(3, "No ad")));
    }

    public void setFullScreenContentCallback(AdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) listener.onAdFailedToShow(new AdError2(0, "No ad"));
    }
}
