/*
 * Tests the download that FetchTask hands to FetchQueue: RequestConfig(url, dir,
 * file).build().start(listener) returns a key. The task is held in the shared FetchQueue
 * singleton's tasks map under that key while it runs. awaitCallback polls on the test thread,
 * idling the main looper so that posted callbacks can run. The tests check the file written, the
 * 404 error path, that each callback runs on the main looper, and that the key leaves the queue in
 * both outcomes.
 */
package manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.task.RequestConfig;
import fetch.FetchError;
import fetch.FetchListener;
import localapi.LocalApiServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The download that FetchTask hands to FetchQueue, as PdfActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class FetchQueueTest {
    /** A file the local server serves from its data. */
    private static final String SERVED = "sample.txt";
    private LocalApiServer server;
    private String dir;
    /**
     * error, completed and onMainLooper are written by the listener on the main looper and read by
     * the test thread between idles.
     */
    private FetchError error;
    private int completed;
    private boolean onMainLooper;

    @Before
    public void setUp() throws Exception {
        server = LocalApiServer.start();
        // The app's private files directory with a trailing slash, the form in which RequestConfig
        // is given the directory.
        dir = RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int start(String url, String file) {
        // start() returns the task's key in FetchQueue.tasks, which the tests use to check entry
        // and removal.
        return new RequestConfig(url, dir, file).build().start(new FetchListener() {
            @Override
            public void onComplete() {
                completed++;
                onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onError(FetchError e) {
                error = e;
                onMainLooper = Looper.myLooper() == Looper.getMainLooper();
            }
        });
    }

    private void awaitCallback() throws InterruptedException {
        // Polls up to 1000 times at 10 ms each, about ten seconds, and stops once either callback
        // has fired.
        for (int i = 0; i < 1000 && completed == 0 && error == null; i++) {
            Thread.sleep(10);
            // Callbacks are posted to the main looper, so they run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadWritesTheFileAndCallsOnCompleteOnTheMainLooper() throws Exception {
        int key = start(server.baseUrl() + "/files/" + SERVED, "report.txt");
        // The task is queued right after start(), before any callback has run.
        assertTrue(FetchQueue.getInstance().tasks.containsKey(key));
        awaitCallback();
        assertEquals(1, completed);
        assertTrue(onMainLooper);
        // The saved file must match the server's data file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files", SERVED)), Files.readAllBytes(new File(dir, "report.txt").toPath()));
        assertFalse(FetchQueue.getInstance().tasks.containsKey(key));
    }

    @Test
    public void notFoundCallsOnErrorAndLeavesTheQueue() throws Exception {
        int key = start(server.baseUrl() + "/files/no-such-file.pdf", "missing.pdf");
        awaitCallback();
        // The server's 404 status reaches the listener as FetchError.code.
        assertEquals(404, error.code);
        assertEquals(0, completed);
        assertTrue(onMainLooper);
        assertFalse(FetchQueue.getInstance().tasks.containsKey(key));
        // A failed download leaves no file at the target name.
        assertFalse(new File(dir, "missing.pdf").exists());
    }
}
