// Stand-in for the ad SDK's banner view: it never shows an ad; each load answers "no ad"
// through the listener's onAdFailedToLoad, posted to the main thread.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class BannerView extends View {
    private String adUnitId;
    private BannerSize adSize;
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(BannerSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void load(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(new AdLoadError(3, "No ad"));
        });
    }
}
