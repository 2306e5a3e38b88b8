/*
 * Tests WebMapActivity's HtmlBridge, which is handed the map page's HTML and chooses one drop-down
 * level per call. setUp sets the static district, tahsil, village and plot fields on Main2Activity
 * and builds the activity. It checks that the site root was loaded and fires onPageFinished by
 * hand. The first test feeds six dumps one after another: the first makes the bridge fire
 * level_1's onchange through a javascript: URL, and the sixth leaves the plot report URL as the
 * last load. The second test feeds the dumps in pairs from a background thread and idles the main
 * looper between pairs, and it still expects the report.
 */
package com.mobile.rjkhata.second;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The map page does not load under Robolectric, so the test hands the bridge the page's HTML as
 * the injected script would, once per drop-down level. The codes are those of the local server's
 * map data for नारेली, plot 101.
 */
@RunWith(RobolectricTestRunner.class)
public class WebMapActivityTest {
    /**
     * Levels 1, 2 and 4 list a non-matching option before the one matching the setUp values, so
     * taking the first option at each level would give different codes.
     */
    private static final String PAGE = "<head><div>"
            + "<select id=\"level_1\"><option>--Select--</option><option>09 जयपुर</option><option>01 अजमेर</option></select>"
            + "<select id=\"level_2\"><option>--Select--</option><option>002 किशनगढ़</option><option>001 अजमेर</option></select>"
            + "<select id=\"level_3\"><option>01 अजमेर</option></select>"
            + "<select id=\"level_4\"><option>002 गगवाना</option><option>001 नारेली</option></select>"
            + "<select id=\"level_5\"><option>080451 नारेली</option></select>"
            + "<select id=\"level_6\"><option>01 1</option><option>02 2</option></select>"
            + "</div></head>";
    /**
     * The giscode is the chosen codes joined in level order: 01 + 001 + 01 + 001 + 080451 + 01
     * gives 010010100108045101, and plotno is khasraCode.
     */
    private static final String REPORT = "https://bhunaksha.rajasthan.gov.in/plotreport.jsp?state=08&giscode=010010100108045101&plotno=101";

    private WebMapActivity activity;
    private ShadowWebView web;
    private WebMapActivity.HtmlBridge bridge;

    @Before
    public void setUp() {
        Main2Activity.districtName = "अजमेर";
        Main2Activity.tahsilName = "अजमेर";
        Main2Activity.villageName = "नारेली-नारेली-अजमेर";
        Main2Activity.khasraCode = "101";
        activity = Robolectric.buildActivity(WebMapActivity.class).setup().get();
        web = shadowOf(activity.webview);
        // The activity's first load must be the site root, before the bridge sees any HTML.
        assertEquals("https://bhunaksha.rajasthan.gov.in/", web.getLastLoadedUrl());
        // Pages do not load under Robolectric, so the page-finished callback is invoked directly.
        web.getWebViewClient().onPageFinished(activity.webview, "https://bhunaksha.rajasthan.gov.in/");
        // HtmlBridge is an inner class, so it is built on this activity and acts on its WebView.
        bridge = activity.new HtmlBridge();
    }

    @Test
    public void processHtmlPicksEachLevelAndLoadsThePlotReport() {
        bridge.processHTML(PAGE);
        // After one dump, level 1's option is chosen and its select's onchange is run through a
        // javascript: URL.
        assertEquals("javascript:(function() {document.getElementById('level_1').onchange();})()", web.getLastLoadedUrl());
        // Five more dumps cover levels 2 to 6, so the last load is the report URL.
        for (int level = 2; level <= 6; level++) {
            bridge.processHTML(PAGE);
        }
        assertEquals(REPORT, web.getLastLoadedUrl());
    }

    /** The bridge runs on the page's thread, so two dumps can come before the UI thread runs. */
    @Test
    public void dumpsAheadOfTheUiThreadPickEachLevelOnce() throws Exception {
        // Twelve dumps for six levels: in each pair, the second dump arrives before the UI thread
        // has run anything posted by the first.
        for (int pair = 0; pair < 6; pair++) {
            Thread page = new Thread(() -> {
                bridge.processHTML(PAGE);
                bridge.processHTML(PAGE);
            });
            page.start();
            // join() makes both dumps of the pair finish before the main looper runs, so the work
            // they post queues up together.
            page.join();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(REPORT, web.getLastLoadedUrl());
    }
}
