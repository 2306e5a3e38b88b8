/*
 * Drives a PrintDocumentAdapter through the print call order by hand: onStart, then onLayout with
 * the stored attributes, then onWrite of all pages once layout finishes. The write goes into a
 * file at the given path, created or truncated. Each run reports one outcome: onSuccess with the
 * path after a finished write, or onFailure when the file can't be opened or when layout or write
 * fails or is cancelled. The descriptor is closed on every write outcome, and onFinish is called
 * only after a successful write.
 */
package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/**
 * Prints a document adapter (a WebView's) into a PDF file: lays it out with the given
 * attributes, writes all pages to the file, then calls back.
 */
public class PdfPrintHelper {

    public interface PrintCallback {
        void onSuccess(String path);

        void onFailure();
    }

    private final PrintAttributes printAttributes;

    public PdfPrintHelper(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    public void print(final PrintDocumentAdapter adapter, final String path, final PrintCallback callback) {
        adapter.onStart();
        adapter.onLayout(null, printAttributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor pfd;
                try {
                    // The file is opened only once layout has finished; if opening fails, the run
                    // ends with onFailure and no write is attempted.
                    pfd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    callback.onFailure();
                    return;
                }
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, pfd, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // The descriptor is closed before the caller is told, so onSuccess
                        // receives a file that is no longer held open here.
                        close(pfd);
                        adapter.onFinish();
                        callback.onSuccess(path);
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(pfd);
                        callback.onFailure();
                    }

                    @Override
                    public void onWriteCancelled() {
                        close(pfd);
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.onFailure();
            }

            @Override
            public void onLayoutCancelled() {
                callback.onFailure();
            }
        }, null);
    }

    /**
     * Close errors are swallowed, so the outcome the caller of close has already chosen stays the
     * only one reported.
     */
    private static void close(ParcelFileDescriptor pfd) {
        try {
            pfd.close();
        } catch (IOException ignored) {
        }
    }
}
