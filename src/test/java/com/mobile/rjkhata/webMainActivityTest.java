/*
 * Tests webMainActivity, which loads the URL from its "data" extra into a WebView with JavaScript
 * on. The error test builds a fake request and fake errors and calls the WebView client's
 * onReceivedError directly. It expects a name-resolution error not to show the connectivity
 * dialog, a timeout to show it, and its OK button to finish the activity. The main looper is idled
 * after each step so that posted UI work runs before the checks.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class webMainActivityTest {

    private static final String URL = "https://epanjiyan.rajasthan.gov.in/";
    /**
     * The dialog is recognised by this title, which also separates it from any other alert.
     */
    private static final String TITLE = "कनेक्टिविटी समस्या";

    private webMainActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webMainActivity.class).putExtra("data", URL);
        webMainActivity activity = Robolectric.buildActivity(webMainActivity.class, intent).setup().get();
        // Idling runs start-up work posted to the main looper before the test reads the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebResourceRequest request() {
        // A minimal main-frame GET for URL: no redirect, no gesture and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(String description) {
        return new WebResourceError() {
            // -8 is WebViewClient.ERROR_TIMEOUT; both errors in the test use it, so only the
            // description tells them apart.
            public int getErrorCode() { return -8; }
            public CharSequence getDescription() { return description; }
        };
    }

    private static CharSequence latestAlertTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown yet.
        return dialog == null ? null : shadowOf(dialog).getTitle();
    }

    @Test
    public void loadsTheGivenUrlWithScriptsOn() {
        webMainActivity activity = start();

        assertEquals(URL, shadowOf(activity.webview).getLastLoadedUrl());
        assertTrue(activity.webview.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void timedOutLoadShowsConnectivityDialogWhoseOkFinishes() {
        webMainActivity activity = start();
        WebView web = activity.webview;

        shadowOf(web).getWebViewClient().onReceivedError(web, request(), error("net::ERR_NAME_NOT_RESOLVED"));
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a null title into "null", so this passes whether no dialog or a
        // different one was shown.
        assertNotEquals(TITLE, String.valueOf(latestAlertTitle()));

        // Same error code, but with the timeout description, which must bring up the dialog.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(), error("net::ERR_TIMED_OUT"));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(TITLE, shadowOf(dialog).getTitle().toString());
        assertEquals("सर्वर कनेक्टिविटी की समस्या लगती है। कृपया कुछ देर बाद प्रयास करें !!!", shadowOf(dialog).getMessage().toString());

        // Pressing OK and idling must leave the activity finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
