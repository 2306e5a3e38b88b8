/*
 * Tests splashActivity's start-up. On a first run, it moves PDFs named in the ledger's saved table
 * out of the shared Documents folder, from a subfolder named after the app, into the app's private
 * files directory. It then sets "move" to "yes" in the "up" preferences, and a later launch leaves
 * a public file where it is. The second test idles the main looper and checks that the home
 * screen, SelectServerActivity, starts at 800 ms and not by 700 ms. It also checks that the splash
 * screen finishes and the home screen shows the expected tile labels.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.main.LedgerDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class splashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a short PDF-like file to the public folder that the splash screen moves files from.
     */
    private File publicPdf(String name) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                context.getString(R.string.app_name));
        dir.mkdirs();
        File pdf = new File(dir, name + ".pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 saved".getBytes("UTF-8"));
        }
        return pdf;
    }

    @Test
    public void firstRunMovesSavedPdfsIntoAppStorageOnce() throws Exception {
        // The saved row's name plus ".pdf" is the file expected to move; the other columns are
        // filler.
        new LedgerDbHelper(context).execSql(
                "insert into saved(name, dist, tah, vil, type, photo) values ('khata_12', 'd', 't', 'v', 'jamabandi', '')");
        File source = publicPdf("khata_12");

        // The move is complete by the time setup() returns, since no looper idling follows before
        // the checks.
        Robolectric.buildActivity(splashActivity.class).setup();

        File moved = new File(context.getFilesDir(), "khata_12.pdf");
        assertTrue(moved.exists());
        assertEquals("%PDF-1.4 saved", new String(Files.readAllBytes(moved.toPath()), "UTF-8"));
        assertFalse(source.exists());
        // This preference records that the move has run.
        assertEquals("yes", context.getSharedPreferences("up", Context.MODE_PRIVATE).getString("move", ""));

        // A later run leaves a file in the public folder where it is.
        File again = publicPdf("khata_12");
        // With "move" already "yes", this launch is expected to leave the new public file in
        // place.
        Robolectric.buildActivity(splashActivity.class).setup();
        assertTrue(again.exists());
    }

    @Test
    public void opensHomeWithItsTilesAfter800ms() {
        ActivityController<splashActivity> splash = Robolectric.buildActivity(splashActivity.class).setup();

        // 700 ms of virtual time is short of the delay, so no activity has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // 100 ms more reaches 800 ms, when the home screen is started and the splash screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(SelectServerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The home screen is built from the exact intent that the splash screen sent.
        SelectServerActivity home = Robolectric.buildActivity(SelectServerActivity.class, next).setup().get();
        LinearLayout map = home.findViewById(R.id.ll_map);
        // Each tile's label is the first child of its LinearLayout; the ll_birth tile is expected
        // to show tile_bhunaksha.
        assertEquals(context.getString(R.string.tile_map), ((TextView) map.getChildAt(0)).getText().toString());
        LinearLayout birth = home.findViewById(R.id.ll_birth);
        assertEquals(context.getString(R.string.tile_bhunaksha), ((TextView) birth.getChildAt(0)).getText().toString());
    }
}
