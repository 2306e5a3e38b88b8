/*
 * Walks the records lookup screen Main2Activity against a LocalApiServer: the first district,
 * tahsil and village rows, then a search of one of three radio types, checking the result rows,
 * the back stack and the PDF download. Every search first opens a custom tab, and the result list
 * only appears after the activity is paused and resumed, which searchBy does through the
 * controller. Two tests point the rjkhata.server system property at a second local HttpServer that
 * answers every path with an HTML page, and expect the list to be empty.
 */
package com.mobile.rjkhata.second;

import static com.mobile.rjkhata.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.rjkhata.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localapi.LocalApiServer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The records lookup against the local server's data (stubs/server/data/data.json): district
 * अजमेर (119) -> tahsil अजमेर (00557) -> village नारेली (80451), then a search.
 */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    private LocalApiServer server;
    /**
     * Kept so that searchBy can pause and resume the activity.
     */
    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;
    /**
     * Set only by the error-page tests; tearDown stops it when present.
     */
    private HttpServer errorPage;

    @Before
    public void setUp() {
        server = LocalApiServer.start();
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
        if (errorPage != null) {
            // A delay of zero stops the server and frees its port at once.
            errorPage.stop(0);
        }
    }

    @Test
    public void khataRowDownloadsItsRecordIntoPdfActivity() throws Exception {
        search(R.id.radio1);
        // The label and rows come from the radio1 search; each row joins its title and detail text
        // with " | ".
        assertEquals("5 :  खाता चुनें", label());
        assertEquals(Arrays.asList("खाता #12 | Ramesh Kumar, Sita Devi", "खाता #15 | Ramesh Kumar, Gopal"), rows());

        clickRow(0);
        // waitForStart drops any started intents that do not target PdfActivity.
        Intent pdf = waitForStart(PdfActivity.class);
        PdfActivity pdfActivity = Robolectric.buildActivity(PdfActivity.class, pdf).setup().get();
        waitFor(() -> pdfActivity.pdfView.isShowing());
        // The file name joins the row's title, the village label shown on the search step and
        // "अजमेर" with "::".
        File file = new File(pdfActivity.getFilesDir(), "खाता #12::नारेली-नारेली-अजमेर::अजमेर.pdf");
        assertEquals(file, pdfActivity.pdfView.getFile());
        try (PDDocument doc = Loader.loadPDF(file)) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("Khata: 12") && text.contains("Ramesh Kumar") && text.contains("101") && text.contains("Mutation 245"));
        }
    }

    @Test
    public void khasraSearchListsAreasAndBackStepsToTheDistricts() {
        search(R.id.radio2);
        assertEquals("5 :  खसरा चुनें", label());
        assertEquals(Arrays.asList("खसरा #101 | क्षेत्रफल - 0.52 हेक्टेयर", "खसरा #102 | क्षेत्रफल - 1.2 हेक्टेयर",
                "खसरा #103/1 | क्षेत्रफल - 0.25 हेक्टेयर"), rows());

        // Each back press is expected to pop one step, from the results through search, village
        // and tahsil to the districts; one more press on the districts finishes the activity.
        Class<?>[] back = {search2Fragment.class, village2Fragment.class, tahsil2Fragment.class, district2Fragment.class};
        for (Class<?> expected : back) {
            activity.onBackPressed();
            waitFor(() -> expected.isInstance(current()));
        }
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownerSearchListsNamesWithRelationAndKhatas() {
        search(R.id.radio3);
        assertEquals("5 :  नाम चुनें", label());
        assertEquals(Arrays.asList("Ramesh Kumar ( पुत्र - Mohan Lal ) | खाता : #12, #15",
                "Sita Devi ( पत्नी - Ramesh Kumar ) | खाता : #12",
                "Gopal ( संरक्षक - Ramesh Kumar ) | खाता : #15"), rows());
    }

    @Test
    public void khataSearchAnsweredWithAnErrorPageListsNoEarlierRows() throws IOException {
        search(R.id.radio1);
        // The first search fills the list with real rows, so an empty list afterwards shows that
        // the old rows were not kept.
        searchAgainstAnErrorPage(R.id.radio1);
        assertEquals(Arrays.asList(), rows());
    }

    @Test
    public void khasraSearchAnsweredWithAnErrorPageListsNoKhatas() throws IOException {
        search(R.id.radio1);
        searchAgainstAnErrorPage(R.id.radio2);
        assertEquals(Arrays.asList(), rows());
    }

    /** Back to the search screen, and the search again while the records API answers an HTML page. */
    private void searchAgainstAnErrorPage(int radio) throws IOException {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", ex -> {
            byte[] html = "<html><body>Service Unavailable</body></html>".getBytes();
            // Status 200 with an HTML body, so only the content of the reply is wrong, not the
            // HTTP status.
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        errorPage.start();
        // Later requests are expected to go to this address; the LocalApiServer keeps running.
        System.setProperty("rjkhata.server", "http://127.0.0.1:" + errorPage.getAddress().getPort());
        activity.onBackPressed();
        waitFor(() -> current() instanceof search2Fragment);
        searchBy(radio);
        // Only the switch to the result fragment is awaited, not rows, since the error reply
        // should produce none.
        waitFor(() -> current() instanceof name2Fragment);
    }

    /** District, tahsil and village by tapping the first row of each, then the search type. */
    private void search(int radio) {
        // Each step waits for its fragment and at least one bound row before clicking row 0.
        waitFor(() -> current() instanceof district2Fragment && list().getChildCount() > 0);
        clickRow(0);
        waitFor(() -> current() instanceof tahsil2Fragment && list().getChildCount() > 0);
        assertEquals("अजमेर", ((TextView) current().getView().findViewById(R.id.jilha)).getText().toString());
        clickRow(0);
        waitFor(() -> current() instanceof village2Fragment && list().getChildCount() > 0);
        clickRow(0);
        waitFor(() -> current() instanceof search2Fragment);
        assertEquals("नारेली-नारेली-अजमेर", ((TextView) current().getView().findViewById(R.id.village)).getText().toString());
        // Pressing search with no radio chosen is expected to leave the search step in place.
        current().getView().findViewById(R.id.btnSearch).performClick();
        idle();
        assertTrue(current() instanceof search2Fragment);
        searchBy(radio);
        waitFor(() -> current() instanceof name2Fragment && list().getChildCount() > 0);
    }

    /** Type and search; the list is pushed when the activity comes back from the offers tab. */
    private void searchBy(int radio) {
        ((RadioButton) current().getView().findViewById(radio)).setChecked(true);
        current().getView().findViewById(R.id.btnSearch).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so the next line can take and
        // check it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent offers = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://offers.example", offers.getDataString());
        assertEquals(CustomTabsIntent.SHARE_STATE_OFF, offers.getIntExtra(CustomTabsIntent.EXTRA_SHARE_STATE, -1));
        // Pausing and resuming stands for the return from the tab; the result fragment is expected
        // to be pushed then.
        controller.pause().resume();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private RecyclerView list() {
        // Here the district step uses category_list and the later steps categoryList, the reverse
        // of the map screen's ids.
        int id = current() instanceof district2Fragment ? R.id.category_list : R.id.categoryList;
        return current().getView().findViewById(id);
    }

    private void clickRow(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String label() {
        return ((TextView) current().getView().findViewById(R.id.txtLabel)).getText().toString();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // rows reads holders without scrolling, so an item that is not bound on screen would
            // give null here.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            rows.add(((TextView) row.itemView.findViewById(R.id.titleText)).getText() + " | "
                    + ((TextView) row.itemView.findViewById(R.id.detailText)).getText());
        }
        return rows;
    }

    /**
     * The one-element array lets the lambda keep the matching intent, since a lambda cannot assign
     * a local variable.
     */
    private Intent waitForStart(Class<?> target) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll takes one queued intent off, so starts that do not match are dropped.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
