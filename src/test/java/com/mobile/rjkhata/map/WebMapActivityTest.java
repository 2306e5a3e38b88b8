/*
 * Tests the plot report screen WebMapActivity on its own against a LocalApiServer. setUp presets
 * Main3Activity's static cookie, plot, village and tahsil values, starts the screen with the gis
 * and plot extras, and waits until pdfView is showing.
 */
package com.mobile.rjkhata.map;

import static com.mobile.rjkhata.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mobile.rjkhata.Ads;
import com.mobile.rjkhata.savedActivity;

import java.io.File;
import java.nio.file.Files;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plot report screen for plot 101 of village 080451 (tahsil 001), after its report is shown. */
@RunWith(RobolectricTestRunner.class)
public class WebMapActivityTest {
    private LocalApiServer server;
    private WebMapActivity web;

    @Before
    public void setUp() {
        server = LocalApiServer.start();
        Main3Activity.cookieValue = "JSESSIONID=1";
        Main3Activity.plotNo = "101";
        Main3Activity.villageCode = "080451";
        Main3Activity.tahsilCode = "001";
        Intent map = new Intent().putExtra("gis", "010010100108045101").putExtra("plot", "101");
        web = Robolectric.buildActivity(WebMapActivity.class, map).setup().get();
        // Every test starts only after the report is showing.
        waitFor(() -> WebMapActivity.pdfView.isShowing());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void saveKeepsTheShownReportAndListsIt() throws Exception {
        web.fab.performClick();
        File shown = new File(web.getFilesDir(), "_Map::080451::001.pdf");
        // Saving is expected to copy the shown file byte for byte under a name that starts with
        // the plot number, and then open the saved list.
        File saved = new File(web.getFilesDir(), "101_Map::080451::001.pdf");
        assertArrayEquals(Files.readAllBytes(shown.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(savedActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesWhenTheAdFailsToShow() {
        // The ad put in here is expected to fail when shown; back must still finish the activity.
        web.adManager.primaryAd = Ads.loadedInterstitial();
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
