package app.task;

import fetch.FetchCache;

import java.io.File;
import java.util.HashMap;

/**
 * Settings of one download, read by FetchTask. A zero timeout or retry count means the shared
 * default.
 */
public class RequestConfig {
    String url, tag, path, userAgent;
    HashMap headers;
    FetchCache cache;
    Object payload;
    int timeout, retries;

    public RequestConfig(String url, String dirPath, String fileName) {
        this.url = url;
        this.path = new File(dirPath, fileName).getPath();
    }

    public FetchTask build() {
        return new FetchTask(this);
    }
}
