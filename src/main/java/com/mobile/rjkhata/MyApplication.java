/*
 * Sets up Firebase, crash reporting, Audience Network and Mobile Ads when the process starts. It
 * then keeps one app open ad loaded and tries to show it each time the app as a whole returns to
 * the foreground. Activity lifecycle callbacks track the latest resumed activity, which hosts the
 * ad, and the process lifecycle observer triggers each attempt to show. The ad, the showing flag
 * and the current activity are shared by these callbacks and by the ad's load and show callbacks.
 * After a dismissal or a failed show the ad is dropped and another is requested, so each ad object
 * is shown at most once.
 */
package com.mobile.rjkhata;


import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ads.AdError2;
import ads.AdEventListener;
import ads.AdLoadError;

import appopen.AppOpenAd;

import java.util.Map;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Null means no ad is ready; only a successful load sets it, and a failed load, a dismissal or
     * a failed show clears it.
     */
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    /**
     * True from show until dismissal or show failure; it blocks a second show in the meantime.
     */
    private boolean isShowingAd = false;
    @Override public void onCreate() {
        super.onCreate();

        // Initialized first because the Crashlytics instance below depends on the default Firebase
        // app.
        FirebaseApp.initializeApp(getApplicationContext());

        AudienceNetworkAds.initialize(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // The completion callback only logs each adapter; nothing else waits on it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        registerActivityLifecycleCallbacks(this);
        // ON_START from the process lifecycle fires when the whole app comes to the foreground,
        // not on every activity start.
        ProcessLifecycleOwner
                .get()
                .getLifecycle()
                .addObserver(this);

        loadAppOpenAd();

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        showAdIfAvailable();
    }

    /** Request an ad. */
    private void loadAppOpenAd() {
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this, "ca-app-pub-0000000000000000/0000000000", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override public void onAdFailedToLoad(AdLoadError loadAdError) {
                        appOpenAd = null;
                    }

                    @Override public void onAdLoaded(AppOpenAd appOpenAd) {
                        // Qualified with MyApplication.this because the parameter shadows the
                        // field.
                        MyApplication.this.appOpenAd = appOpenAd;
                    }
                });
    }

    /** Utility method for showing an ad. */
    private void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (appOpenAd == null || isShowingAd || currentActivity == null) {
            // Any failed check requests a load instead. For example, at the first foreground the
            // launch load may not have finished, so nothing shows and another request is sent.
            loadAppOpenAd();
            return;
        }
        // Set before show so an ON_START that arrives during the ad takes the early-return path.
        isShowingAd = true;
        // Attached before show so both dismissal and show failure are reported.
        appOpenAd.setFullScreenContentCallback(new AdEventListener() {
            @Override public void onAdDismissed() {
                isShowingAd = false;
                // Clearing the shown ad forces the reload below rather than a reuse.
                appOpenAd = null;
                loadAppOpenAd();
            }

            @Override public void onAdShown() {
            }

            @Override public void onAdFailedToShow(AdError2 adError) {
                // The failed ad is dropped and a new one loaded, as after a dismissal.
                isShowingAd = false;
                appOpenAd = null;
                loadAppOpenAd();
            }
        });
        // Shown on the most recently resumed activity, which the check above proved non-null.
        appOpenAd.show(currentActivity);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        // Kept until another activity resumes, or until this one is destroyed.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares references so destroying an older activity does not clear a newer resumed one.
        if (currentActivity == activity) currentActivity = null;
    }
}
