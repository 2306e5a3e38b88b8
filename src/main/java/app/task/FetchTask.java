/*
 * Describes one download request and carries it through its lifecycle. It is built from a
 * RequestConfig, with a zero timeout or retry count replaced by FetchDefaults. start registers the
 * task in the shared FetchQueue under a key derived from url, tag and path. The setters record
 * state, response code, times and the Future of the running work. fail and complete each post the
 * listener call to the callback executor, then remove the task from the queue. A CANCELLED state
 * suppresses both.
 */
package app.task;

import executor.ExecutorCore;
import fetch.FetchCache;
import fetch.FetchError;
import fetch.FetchInfo;
import fetch.FetchListener;
import fetch.FetchState;
import manager.FetchDefaults;
import manager.FetchQueue;
import util.FetchUtils;

import java.util.HashMap;
import java.util.concurrent.Future;

public class FetchTask {
    private FetchListener listener;
    /**
     * Zero until start computes it.
     */
    private int key;
    private String tag, path, userAgent, url;
    private FetchState state;
    private FetchCache cache;
    private HashMap headers;
    private int code, timeout, retries;
    private long startTime, endTime;
    private Future future;
    private Object payload;

    FetchTask(RequestConfig requestConfig) {
        this.url = requestConfig.url;
        this.tag = requestConfig.tag;
        this.path = requestConfig.path;
        this.headers = requestConfig.headers;
        this.cache = requestConfig.cache;
        this.payload = requestConfig.payload;
        // Zero means unset; for example, a config timeout of 0 takes the FetchDefaults value,
        // while 5000 is kept as is.
        this.timeout = requestConfig.timeout == 0 ? defaultTimeout() : requestConfig.timeout;
        // Same rule for retries, so a config cannot ask for zero retries explicitly.
        this.retries = requestConfig.retries == 0 ? defaultRetryCount() : requestConfig.retries;
        this.userAgent = requestConfig.userAgent;

    }

    private void clearListener() {
        this.listener = null;
    }

    /**
     * Drops the listener before leaving the queue, so no later callback reaches it and the task
     * stops referencing it.
     */
    private void finish() {
        clearListener();
        FetchQueue.getInstance().remove(this);
    }


    private int defaultRetryCount() {
        return FetchDefaults.getInstance().getRetryCount();
    }

    private int defaultTimeout() {
        return FetchDefaults.getInstance().getTimeout();
    }

    public void setStartTime(long start_time) {
        this.startTime = start_time;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setState(FetchState state) {
        this.state = state;
    }

    public void setEndTime(long end_time) {
        this.endTime = end_time;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * The listener is supplied only here, since the constructor never sets it. The returned key is
     * the same value getKey reports afterwards.
     */
    public int start(FetchListener listener) {

        this.listener = listener;
        key = FetchUtils.makeKey(url, tag, path);

        FetchQueue.getInstance().add(this);
        return key;
    }

    /**
     * Checked at call time: a task already CANCELLED gets no onError, keeps its state, and is not
     * removed from the queue by this path.
     */
    public void fail(final FetchError error) {
        if (state != FetchState.CANCELLED) {
            setState(FetchState.FAILED);
            // The listener runs on the callback executor, not the caller's thread, and finish runs
            // there right after it.
            ExecutorCore.getInstance().getSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    // Null if start was never called or finish already ran.
                    if (listener != null) {
                        listener.onError(error);
                    }
                    finish();
                }
            });
        }
    }

    public void prepare() {
        if (state != FetchState.CANCELLED) {
            ExecutorCore.getInstance().getSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    // no callback is registered for this stage
                }
            });
        }
    }

    public void begin() {
        if (state != FetchState.CANCELLED) {
            ExecutorCore.getInstance().getSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    // no callback is registered for this stage
                }
            });
        }
    }

    public void complete() {
        if (state != FetchState.CANCELLED) {
            // The state becomes COMPLETED at once on the caller's thread, before the listener is
            // told.
            setState(FetchState.COMPLETED);
            ExecutorCore.getInstance().getSupplier().forCallbacks().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onComplete();
                    }
                    finish();

                }
            });
        }
    }

    public int getRetries() {
        return retries;
    }

    public String getTag() {
        return tag;
    }

    public int getKey() {
        return key;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getPath() {
        return path;
    }

    public HashMap getHeaders() {
        return headers;
    }

    public FetchInfo getInfo() {
        return null;
    }

    public FetchCache getCache() {
        return cache;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getCode() {
        return code;
    }

    public FetchState getState() {
        return state;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        // Filled from FetchDefaults on first read and cached, so later changes to the default do
        // not affect this task.
        if (userAgent == null) {
            userAgent = FetchDefaults.getInstance().getUserAgent();
        }
        return userAgent;
    }

}
