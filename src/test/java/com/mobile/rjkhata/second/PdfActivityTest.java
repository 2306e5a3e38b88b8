/*
 * Robolectric tests for PdfActivity, run against a local API server that is started before each
 * test and stopped after it. Each test opens the activity with the server's base URL plus a file
 * path in the "data" extra. setUp first fills static Main2Activity fields, which the activity
 * reads as shared state. One test waits for the PDF to show, pauses just over a second, taps save,
 * and checks the toast and the ledger database. The other requests a file the server lacks and
 * checks the error toast and the progress dialog.
 */
package com.mobile.rjkhata.second;

import static com.mobile.rjkhata.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import app.main.LedgerDbHelper;

import localapi.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A record PDF with no title, downloaded from the local server. */
@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {
    private LocalApiServer server;

    @Before
    public void setUp() {
        server = LocalApiServer.start();
        // Static fields keep their values between tests in one JVM, so each is set again here.
        Main2Activity.recordTitle = "";
        Main2Activity.villageName = "नारेली-नारेली-अजमेर";
        Main2Activity.tahsilName = "अजमेर";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PdfActivity open(String path) {
        // The path is appended to the server's base URL, so the activity downloads from the local
        // server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class).putExtra("data", server.baseUrl() + path);
        // setup() drives the activity to resumed, so pdfView, fab and progressDialog exist before
        // the test reads them.
        return Robolectric.buildActivity(PdfActivity.class, intent).setup().get();
    }

    @Test
    public void saveSecondsLaterNamesTheDownloadedFile() throws Exception {
        PdfActivity activity = open("/files/sample.txt");
        waitFor(() -> activity.pdfView.isShowing());
        // The shown file's name without ".pdf" is the name the save should record in the ledger
        // database.
        String shown = activity.pdfView.getFile().getName().replace(".pdf", "");
        // 1100 ms puts the save more than a second after the file is shown, the case the test name
        // describes.
        Thread.sleep(1100);
        activity.fab.performClick();
        assertEquals("File saved ...", ShadowToast.getTextOfLatestToast());
        // A result other than "N" is taken to mean that a row now exists under the shown name.
        assertNotEquals("N", new LedgerDbHelper(activity).findIdByName(shown));
    }

    @Test
    public void failedDownloadHidesTheProgressAndSaysSo() {
        PdfActivity activity = open("/files/missing.pdf");
        // The failure arrives asynchronously, so the test polls until any toast appears before
        // reading its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("सर्वर से कनेक्शन करने में असमर्थ। कृपया कुछ देर बाद प्रयास करें।", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
    }
}
