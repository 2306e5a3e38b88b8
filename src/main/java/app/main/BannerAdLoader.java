/*
 * Loads one banner ad into a given LinearLayout. loadBanner picks an ad unit id at random from a
 * string-array resource, sizes the banner to the full screen width in density-independent pixels,
 * and starts the request. The layout is only touched once the ad has loaded, when its old children
 * are replaced by the new banner. On failure it calls onAdFailed, an empty hook that a subclass
 * may override.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.LinearLayout;

import ads.AdLoadError;
import ads.BannerSize;
import ads.BannerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.mobile.rjkhata.R;

import java.util.Random;

public class BannerAdLoader {
    Random random = new Random();
    /**
     * Number of ad unit ids drawn from; the ads_banner array needs at least this many entries or
     * the index lookup throws.
     */
    final int adCount=10;
    private Context context;

    LinearLayout container;


    public BannerAdLoader(Context applicationContext, LinearLayout layout) {
        this.context = applicationContext;
        this.container = layout;

    }

    public void loadBanner()
    {


        final BannerView adView = new BannerView(context);

        // nextInt(adCount) yields 0 to adCount-1, here 0 to 9, each equally likely.
        final int choose_ad = new Random().nextInt(adCount);
        String unitId = context.getResources().getStringArray(R.array.ads_banner)[choose_ad];


        adView.setAdUnitId(unitId);
        // The context must really be an Activity, since its window manager supplies the display
        // metrics.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp; for example 1080 px at density 2.75 gives 392.7, truncated to
        // 392, the width handed to the banner size.
        int adWidth = (int) (adWidthPixels / density);
        adView.setAdSize(BannerSize.forWidth(context, adWidth));

        AdRequest adRequest =new AdRequest.Builder()
                .build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                onAdFailed();
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                // Clearing first keeps a single banner in the container when loadBanner runs more
                // than once.
                container.removeAllViews();
               container.addView(adView);
            }

            @Override
            public void onAdOpened() {
            }
        });

        adView.load(adRequest);
    }

    public void onAdFailed(){}


}
