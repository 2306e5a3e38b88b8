/*
 * Robolectric tests that run DownloadServiceCBSE's intent handling against a local API server and
 * collect every local "CBSE_Broadcast" message. A served file must land byte for byte in the
 * public Downloads folder under cbse/2024. It must produce several messages, none flagged as
 * errors, with the last carrying percent 999. A file the server lacks must give a single message
 * flagged as an error.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import localapi.LocalApiServer;
import model.DownloadProgress;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CBSE download service, its file and its progress broadcasts, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceCBSETest {
    /** A file the local server serves from its data, large enough for several 10 % steps. */
    private static final String SERVED = "paper.txt";
    private LocalApiServer server;
    private final List<DownloadProgress> received = new ArrayList<>();

    @Before
    public void setUp() {
        server = LocalApiServer.start();
        // The receiver is registered on the application's local broadcast manager before any
        // service runs, so no message is missed; it keeps each message's "download" extra in
        // arrival order.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add((DownloadProgress) intent.getSerializableExtra("download"));
            }
        }, new IntentFilter("CBSE_Broadcast"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void download(String url) {
        // The first test finds the saved file at Downloads/cbse/2024/paper.txt, matching these
        // type, current and name extras.
        Intent intent = new Intent().putExtra("url", url).putExtra("name", "paper.txt")
                .putExtra("pos", 3).putExtra("current", 2024).putExtra("type", "cbse");
        // handleIntent runs the service's work on the test thread, so the download is over when it
        // returns; idling the main looper then delivers the local broadcasts it queued.
        Robolectric.buildIntentService(DownloadServiceCBSE.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void writesTheServedFileAndBroadcastsProgressThenFinished() throws Exception {
        // The host is the real site's; rjkhata.server sends the request to the local server.
        download("https://www.example.org/files/" + SERVED);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "cbse/2024/paper.txt");
        // The expected bytes are those of the file the local server serves for this name from its
        // data folder.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files", SERVED)), Files.readAllBytes(file.toPath()));
        assertTrue(received.size() > 1);
        for (DownloadProgress progress : received) {
            assertFalse(progress.isError());
        }
        assertEquals(999, received.get(received.size() - 1).getPercent());
    }

    @Test
    public void aFileTheServerLacksBroadcastsAnError() {
        download("https://www.example.org/files/no-such-paper.pdf");
        // Exactly one message: the failure is reported once, with no progress message before it.
        assertEquals(1, received.size());
        assertTrue(received.get(0).isError());
    }
}
