/*
 * Exercises the saved-reports list savedActivity against rows written straight into
 * LedgerDbHelper's saved table and PDF files written into the app's files directory. start opens
 * the activity with show_ad "false" and idles the looper, and layoutList passes the list through
 * ListViews.laidOut before its rows are read. The tests cover the empty state, the order and text
 * of rows, the open and share intents, and deletion, including a row whose PDF file is missing.
 */
package com.mobile.rjkhata;

import static com.mobile.rjkhata.ListViews.laidOut;
import static com.mobile.rjkhata.ListViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.main.LedgerDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class savedActivityTest {

    private LedgerDbHelper db;

    @Before
    public void setUp() {
        // Robolectric gives each test a new application and storage, so the saved table starts
        // with no rows.
        db = new LedgerDbHelper(RuntimeEnvironment.getApplication());
    }

    private void insert(String name, String dist, String tah, String vil) {
        SQLiteDatabase w = db.getWritableDatabase();
        // savePdf writes a file named after the same text plus ".pdf", so a row and its file share
        // the name.
        w.execSQL("insert into saved(name,dist,tah,vil,type,photo) values(?,?,?,?,?,?)",
                new Object[]{name, dist, tah, vil, "७/१२", name});
        w.close();
    }

    private File savePdf(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only a PDF header is written; these tests check intents and whether the file exists,
            // not its content.
            out.write("%PDF-1.4".getBytes());
        }
        return file;
    }

    private savedActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), savedActivity.class).putExtra("show_ad", "false");
        savedActivity activity = Robolectric.buildActivity(savedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView layoutList(savedActivity activity) {
        return laidOut(activity.findViewById(R.id.recycler_list));
    }

    @Test
    public void showsEmptyTextWithNoRows() {
        savedActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_list).getVisibility());
    }

    @Test
    public void listsRowsNewestFirst() {
        insert("01-01-2026   10:00:00", "", "", "");
        // This row's name ends in "::copy", and its title is expected to show without that suffix.
        insert("02-01-2026   11:00:00::copy", "Ajmer", "Beawar", "Kharwa");

        savedActivity activity = start();
        RecyclerView list = layoutList(activity);

        assertEquals(View.GONE, activity.findViewById(R.id.txt).getVisibility());
        // Two database rows give three adapter items, so the adapter is expected to hold one item
        // beyond the rows.
        assertEquals(3, list.getAdapter().getItemCount());
        View newest = list.getChildAt(0);
        // Newest first: the row inserted second is child 0, and its dist, tah and vil values fill
        // the subtitle, detail and extra texts.
        assertEquals("02-01-2026   11:00:00", text(newest, R.id.title_text));
        assertEquals("Ajmer", text(newest, R.id.subtitle_text));
        assertEquals("Beawar", text(newest, R.id.detail_text));
        assertEquals("Kharwa", text(newest, R.id.extra_text));
        assertEquals("01-01-2026   10:00:00", text(list.getChildAt(1), R.id.title_text));
    }

    @Test
    public void openAndShareSendThePdfThroughTheProvider() throws IOException {
        insert("03-01-2026   09:30:00", "Ajmer", "", "");
        savePdf("03-01-2026   09:30:00");
        savedActivity activity = start();
        View row = layoutList(activity).getChildAt(0);

        row.findViewById(R.id.view_btn).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        // The file is shared through the app's file provider authority, with read permission
        // granted and no history kept.
        assertEquals("com.mobile.rjkhata.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/03-01-2026   09:30:00.pdf"));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY, view.getFlags());

        // Tapping the whole row opens the same content uri as the view button.
        row.findViewById(R.id.item_layout).performClick();
        assertEquals(uri, shadowOf(activity).getNextStartedActivity().getData());

        row.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is that same uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheRowAndKeepsTheFile() throws IOException {
        insert("04-01-2026   08:00:00", "", "", "");
        File file = savePdf("04-01-2026   08:00:00");
        savedActivity activity = start();
        RecyclerView list = layoutList(activity);

        // Delete is expected to remove only the database row: the PDF stays on disk and the
        // adapter count ends at 1.
        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();

        assertEquals(0, db.getAllEntries().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(file.exists());
    }

    @Test
    public void missingFileShowsToastAndRemovesTheRow() {
        insert("05-01-2026   07:00:00", "", "", "");
        savedActivity activity = start();
        RecyclerView list = layoutList(activity);

        // No file was saved for this row, so the view button is expected to show a toast, start
        // nothing and drop the database row.
        list.getChildAt(0).findViewById(R.id.view_btn).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File Not Found."));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, db.getAllEntries().size());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
