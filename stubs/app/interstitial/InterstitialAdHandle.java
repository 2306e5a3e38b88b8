// Stand-in for the ad SDK's interstitial ad: every load answers "no ad" through onAdFailed,
// posted to the main thread, so no handle is ever handed out and nothing is shown.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdError2;
import ads.AdEventListener;
import ads.AdLoadError;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAdHandle {
    private AdEventListener listener;

    private InterstitialAdHandle() {}

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailed(new AdLoadError(3, "No ad")));
    }

    public void setFullScreenContentCallback(AdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) listener.onAdFailedToShow(new AdError2(0, "No ad"));
    }
}
