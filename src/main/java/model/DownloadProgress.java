/*
 * Serializable value carried as the "download" extra of the service's progress broadcasts. It
 * holds sizes in kilobytes, a percent, the current and pos values, and an error flag. Only percent
 * and error have getters.
 */
package model;

import java.io.Serializable;

/**
 * One progress message of DownloadServiceCBSE, sent as a broadcast extra.
 */
public class DownloadProgress implements Serializable {
    private int totalKb, downloadedKb, percent, current, pos;
    private boolean error;

    public void setTotalKb(int totalKb) {
        this.totalKb = totalKb;
    }

    public void setDownloadedKb(int downloadedKb) {
        this.downloadedKb = downloadedKb;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}
