package com.mobile.rjkhata;

import interstitial.InterstitialAdHandle;

import java.lang.reflect.Constructor;

/**
 * Test help: an interstitial handle as if an ad had loaded. The stand-in's show() answers that the
 * ad failed to show, as a real ad does when it can't be shown.
 */
public final class Ads {

    private Ads() {
    }

    public static InterstitialAdHandle loadedInterstitial() {
        try {
            Constructor<InterstitialAdHandle> constructor = InterstitialAdHandle.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
