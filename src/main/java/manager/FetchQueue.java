/*
 * Process-wide singleton that records each added task in a concurrent map under its key and
 * submits its download to the shared download pool. The worker marks the task RUNNING and opens an
 * HTTP connection with the task's timeout, user agent and headers. It fails the task with the HTTP
 * code on any non-2xx answer. On a 2xx answer it calls begin, streams the body to the task's path
 * and completes the task; any exception fails it with code 0. Entries leave the map only through
 * remove.
 */
package manager;

import app.task.FetchTask;
import executor.ExecutorCore;
import fetch.FetchError;
import fetch.FetchState;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each started task by key until it is removed, and runs its download on a worker thread.
 */
public class FetchQueue {
    private static FetchQueue instance;
    /**
     * Keyed by FetchTask.getKey, so a second task with the same key replaces the first one's
     * entry.
     */
    final Map<Integer, FetchTask> tasks = new ConcurrentHashMap<>();

    public static synchronized FetchQueue getInstance() {
        if (instance == null) {
            instance = new FetchQueue();
        }
        return instance;
    }

    public void add(final FetchTask task) {
        tasks.put(task.getKey(), task);
        task.setState(FetchState.QUEUED);
        // The state is set to QUEUED before the task is submitted, so the worker's RUNNING always
        // comes after it.
        task.setFuture(ExecutorCore.getInstance().getSupplier().forDownloads().submit(() -> download(task)));
    }

    public void remove(FetchTask task) {
        tasks.remove(task.getKey());
    }

    private void download(FetchTask task) {
        task.setState(FetchState.RUNNING);
        task.setStartTime(System.currentTimeMillis());
        task.prepare();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(task.getTimeout());
            connection.setReadTimeout(task.getTimeout());
            connection.setRequestProperty("User-Agent", task.getUserAgent());
            if (task.getHeaders() != null) {
                for (Object header : task.getHeaders().entrySet()) {
                    Map.Entry entry = (Map.Entry) header;
                    connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            task.setCode(connection.getResponseCode());
            // Integer division keeps only the status class: 200 and 206 give 2 and go on, while
            // 304 gives 3 and 404 gives 4, and both fail.
            if (task.getCode() / 100 != 2) {
                task.fail(new FetchError(task.getCode(), null));
                return;
            }
            task.begin();
            // The file at the task's path is created or overwritten, and both streams are closed
            // even when the copy throws.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.getPath())) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            task.setEndTime(System.currentTimeMillis());
            task.complete();
        } catch (Exception e) {
            task.fail(new FetchError(0, e));
        }
    }
}
