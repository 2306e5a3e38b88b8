/*
 * Walks the map lookup screen Main3Activity against a LocalApiServer, from the district list
 * through tahsil, RI, halka, village and sheet fragments to the plot search. Each step is reached
 * by clicking a RecyclerView row and then waiting until the next fragment is resumed in
 * fragment1_container and has rows. The helpers read whichever fragment is in place at call time,
 * so they only work when called in the order of the steps.
 */
package com.mobile.rjkhata.map;

import static com.mobile.rjkhata.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.rjkhata.R;
import com.mobile.rjkhata.savedActivity;

import java.io.File;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Bhunaksha lookup against the local server's map data (stubs/server/data/data.json):
 * 01 > 001 अजमेर > 01 अजमेर > 001 नारेली (080451: sheets 1 and 2) or 002 गगवाना (080452: one sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class Main3ActivityTest {
    private LocalApiServer server;
    private Main3Activity activity;

    @Before
    public void setUp() {
        // The server is started before the activity is built, so it is listening for any request
        // the activity makes while being set up.
        server = LocalApiServer.start();
        activity = Robolectric.buildActivity(Main3Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachLevelListsTheServersOptionsDownToTheSheets() {
        // Each rowsOf call waits and rereads the list, so the second call simply gets the first
        // row, which is expected to be district 01.
        assertEquals(33, rowsOf(district2Fragment.class).size());
        assertEquals("01 अजमेर", rowsOf(district2Fragment.class).get(0));
        // On this first step the print icon opens the saved list with show_ad "true", unlike the
        // home screen's "false".
        activity.findViewById(R.id.print).performClick();
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(savedActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("true", saved.getStringExtra("show_ad"));

        clickRow(0);
        assertEquals(Arrays.asList("अजमेर", "किशनगढ़"), rowsOf(tahsil2Fragment.class));
        assertEquals("01 अजमेर", header(R.id.jilha));
        // cookieValue is a static field, so it stays set after its step; the assertion message
        // shows the value if it fails.
        assertTrue(Main3Activity.cookieValue, Main3Activity.cookieValue.startsWith("JSESSIONID="));
        clickRow(0);
        assertEquals(Arrays.asList("अजमेर"), rowsOf(ri2Fragment.class));
        clickRow(0);
        assertEquals(Arrays.asList("नारेली", "गगवाना"), rowsOf(halks2Fragment.class));
        clickRow(0);
        assertEquals(Arrays.asList("नारेली"), rowsOf(village2Fragment.class));
        clickRow(0);
        assertEquals(Arrays.asList("1", "2"), rowsOf(sheet2Fragment.class));
        // Row 1 is the sheet shown as "2", which the search step is expected to store as "02" in
        // sheetCode.
        clickRow(1);
        waitFor(() -> current() instanceof search2Fragment);
        assertEquals("02", Main3Activity.sheetCode);
    }

    @Test
    public void existingPlotOpensTheMapWhoseReportIsWrittenAndShown() throws Exception {
        walkTo(0);
        clickRow(0);
        waitFor(() -> current() instanceof search2Fragment);
        Intent map = search("101");
        assertEquals(WebMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("010010100108045101", map.getStringExtra("gis"));
        assertEquals("101", map.getStringExtra("plot"));

        WebMapActivity web = Robolectric.buildActivity(WebMapActivity.class, map).setup().get();
        waitFor(() -> WebMapActivity.pdfView.isShowing());
        // The report name joins the village and tahsil codes with "::" and has nothing before
        // "_Map"; the saved copy checked in WebMapActivityTest has the plot number there.
        File report = new File(web.getFilesDir(), "_Map::080451::001.pdf");
        assertEquals(report, WebMapActivity.pdfView.getFile());
        assertEquals(View.VISIBLE, WebMapActivity.pdfView.getVisibility());
        try (PDDocument doc = Loader.loadPDF(report)) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("Plot number: 101") && text.contains("GIS code: 010010100108045101"));
        }
    }

    @Test
    public void oneSheetGoesStraightToSearchWhichRejectsEmptyAndMissingPlots() {
        walkTo(1);
        waitFor(() -> current() instanceof search2Fragment);
        // With only one sheet the sheet list is skipped and sheetCode is "01".
        assertEquals("01", Main3Activity.sheetCode);

        // An empty plot field is expected to give a toast with no dialog; idle lets the toast be
        // posted.
        current().getView().findViewById(R.id.btnSearch).performClick();
        idle();
        assertEquals("Please Enter Plot Number ...", ShadowToast.getTextOfLatestToast());

        // A plot missing from the server data returns null, because a dialog other than the
        // progress dialog came up instead of a new activity.
        assertEquals(null, search("999"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Data not found !!!", shadowOf(dialog).getTitle().toString());
    }

    /** District 01, tahsil 001, RI 01, the given halka row, then its one village. */
    private void walkTo(int halka) {
        // Each rowsOf call waits for that step's fragment and rows before the click; halka row 1
        // has a single sheet, so only row 0 waits for the sheet list.
        rowsOf(district2Fragment.class);
        clickRow(0);
        rowsOf(tahsil2Fragment.class);
        clickRow(0);
        rowsOf(ri2Fragment.class);
        clickRow(0);
        rowsOf(halks2Fragment.class);
        clickRow(halka);
        rowsOf(village2Fragment.class);
        clickRow(0);
        if (halka == 0) {
            rowsOf(sheet2Fragment.class);
        }
    }

    /** Searches the plot; returns the activity it starts, or null once a dialog (not the progress) is up. */
    private Intent search(String plot) {
        ((EditText) current().getView().findViewById(R.id.edt_txt)).setText(plot);
        current().getView().findViewById(R.id.btnSearch).performClick();
        // A ProgressDialog does not end the wait, so the wait cannot stop while the request is
        // still running.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestDialog() != null && !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
        return shadowOf(activity).getNextStartedActivity();
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment1_container);
    }

    private RecyclerView list() {
        // The district fragment's list uses a different view id from the later steps' lists.
        return current().getView().findViewById(current() instanceof district2Fragment ? R.id.categoryList : R.id.category_list);
    }

    private String header(int id) {
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    /** Waits for the step's fragment and returns the names its rows show. */
    private List<String> rowsOf(Class<? extends Fragment> step) {
        // Requiring isResumed and at least one child makes sure the fragment transaction has
        // finished and the adapter has laid out rows.
        waitFor(() -> step.isInstance(current()) && current().isResumed() && list().getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and laid out first, because
            // findViewHolderForAdapterPosition only finds holders that are currently bound.
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Rows come in two layouts; the row's own id decides which text view holds the name.
            TextView name = row.findViewById(row.getId() == R.id.row_item ? R.id.dot_name : R.id.nametxt);
            rows.add(name.getText().toString());
        }
        // Scrolling back to the top keeps row 0 bound for a clickRow call that follows.
        list.scrollToPosition(0);
        idle();
        return rows;
    }

    private void clickRow(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
