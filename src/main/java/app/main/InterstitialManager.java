/*
 * Holds the most recently loaded interstitial ad handle. loadAd builds a plain request, and
 * requestAd loads a randomly chosen unit id from the ads_inter array. A successful load stores the
 * result in primaryAd, and a failed one clears it. Callers read the ad through getAd, which falls
 * back to backupAd when no primary is held; clearAd drops the primary so the next getAd no longer
 * returns it.
 */
package app.main;

import android.content.Context;

import ads.AdLoadError;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.mobile.rjkhata.R;

import interstitial.InterstitialAdHandle;
import interstitial.InterstitialLoadCallback;

import java.util.Random;

public class InterstitialManager {
    private Context context;

    public InterstitialAdHandle primaryAd;
    public InterstitialAdHandle backupAd;

    InterstitialAd interstitial;
    InterstitialAdListener listener;


    public InterstitialManager(Context applicationContext, InterstitialAdListener interstitialListener) {
        this.context = applicationContext;
        this.listener = interstitialListener;
    }

    public void loadAd() {
        AdRequest request = new AdRequest.Builder()
                .build();

        requestAd(request);
    }
    public void onAdLoaded() {

    }
    public void onAdClosed() {}

    public InterstitialAdHandle getAd() {

        // Prefers primaryAd; the result is null only when both handles are null.
        return primaryAd != null ? primaryAd : backupAd;

    }


    public InterstitialAd getInterstitial() {
        return interstitial;
    }


    public void requestAd(AdRequest request) {

        // Draws an index from 0 to 6, so ads_inter must hold at least seven ids.
        final int choose_ad = new Random().nextInt(7);
        String unitId = context.getResources().getStringArray(R.array.ads_inter)[choose_ad];

        InterstitialAdHandle.load(context, unitId, request, new InterstitialLoadCallback() {
            @Override
            public void onAdFailed(AdLoadError fail) {

                // A failed load also drops any earlier primary, so getAd then falls back to
                // backupAd.
                primaryAd=null;
            }

            @Override
            public void onAdLoaded(Object obj) {

                // The callback delivers an untyped object, which is cast back to the handle type
                // here.
                setPrimaryAd((InterstitialAdHandle) obj);
            }

            public void setPrimaryAd(InterstitialAdHandle interstitialAdHandle) {

                primaryAd = interstitialAdHandle;
            }
        });

    }




    public void clearAd() {
        primaryAd=null;
    }
}
