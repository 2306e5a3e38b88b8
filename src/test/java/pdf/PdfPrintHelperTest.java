/*
 * Tests PdfPrintHelper.print, which takes a PrintDocumentAdapter, a file path and a PrintCallback.
 * The helper lays the document out with the attributes it was built with, then asks for all pages
 * to be written to the file, then reports the path through onSuccess, or reports onFailure.
 * FakeAdapter records what it was asked for, fails layout on demand, and writes fixed bytes.
 * Result records the outcome. The assertions follow print() directly, which works because the fake
 * adapter calls each callback before returning.
 */
package pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PdfPrintHelperTest {

    /**
     * Fixed bytes the fake adapter writes; the success test compares the file against them.
     */
    private static final byte[] PDF = "%PDF-1.4 test page".getBytes();

    /** Stands in for the WebView's adapter: lays out (or fails to) and writes PDF bytes. */
    static class FakeAdapter extends PrintDocumentAdapter {
        /**
         * Set per test: true makes onLayout report failure instead of finishing.
         */
        final boolean layoutFails;
        PrintAttributes laidOutWith;
        PageRange[] pagesAsked;

        FakeAdapter(boolean layoutFails) {
            this.layoutFails = layoutFails;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
            // Kept so the test can check that the helper passed its own attributes as the new
            // layout.
            laidOutWith = newAttributes;
            if (layoutFails) {
                callback.onLayoutFailed("no layout");
            } else {
                // Reports a finished layout with the content marked as changed.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder("doc").build(), true);
            }
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
            pagesAsked = pages;
            // Writes to the descriptor the helper supplies for the target; an IOException is
            // reported through onWriteFailed and skips onWriteFinished.
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                out.write(PDF);
            } catch (IOException e) {
                callback.onWriteFailed(e.getMessage());
                return;
            }
            // Reports the requested ranges back as the ones written.
            callback.onWriteFinished(pages);
        }
    }

    /**
     * Records the success path and counts failures, so a test can check that exactly one failure
     * was reported.
     */
    static class Result implements PdfPrintHelper.PrintCallback {
        String path;
        int failures;

        @Override
        public void onSuccess(String path) {
            this.path = path;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    /**
     * A4 at 600 by 600 dpi with no margins; the success test expects onLayout to receive these
     * same attributes.
     */
    private final PrintAttributes a4 = new PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

    private File target() {
        // A target in the app's files directory whose name contains spaces and colons.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "16-12-2026   10:00:00.pdf");
    }

    @Test
    public void printWritesAllPagesToTheFileThenCallsBack() throws IOException {
        FakeAdapter adapter = new FakeAdapter(false);
        Result result = new Result();
        File file = target();

        new PdfPrintHelper(a4).print(adapter, file.getPath(), result);

        assertEquals(file.getPath(), result.path);
        assertEquals(0, result.failures);
        assertEquals(a4, adapter.laidOutWith);
        // The helper asks for every page as the single ALL_PAGES range.
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, adapter.pagesAsked);
        assertArrayEquals(PDF, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void failedLayoutCallsOnFailure() {
        Result result = new Result();
        File file = target();

        new PdfPrintHelper(a4).print(new FakeAdapter(true), file.getPath(), result);
        assertEquals(1, result.failures);
        // After a failed layout no file appears at the target path and no success path is
        // recorded.
        assertFalse(file.exists());
        assertNull(result.path);
    }
}
