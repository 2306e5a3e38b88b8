/*
 * Lazily created, process-wide singleton that hands out two executors through its Supplier. The
 * first is one fixed pool of three threads, shared by every caller that submits downloads. The
 * second runs each callback on the main thread.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run on a small pool; callbacks run on the main thread.
 */
public class ExecutorCore {
    private static ExecutorCore instance;
    private final Supplier supplier = new Supplier();

    public static synchronized ExecutorCore getInstance() {
        if (instance == null) {
            instance = new ExecutorCore();
        }
        return instance;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public static class Supplier {
        private final ExecutorService downloads = Executors.newFixedThreadPool(3);

        public ExecutorService forDownloads() {
            return downloads;
        }

        public Executor forCallbacks() {
            // A new Handler is made for each call, but each one posts to the main looper, so a
            // callback is queued there and never runs inline, even when the caller is already on
            // the main thread.
            return r -> new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
