/*
 * Downloads one file per intent and reports progress by local broadcast with action
 * CBSE_Broadcast, each broadcast carrying a DownloadProgress in the download extra. onHandleIntent
 * reads the url, name, pos, current and type extras and passes them to startDownload. That method
 * runs the Retrofit call synchronously on the service's worker thread and hands the body to
 * downloadToFile. downloadToFile writes the file under Downloads/type/current/, broadcasts
 * progress at each new ten-percent step, then sends a finished message. Any exception becomes an
 * error message instead, and current and pos are copied into every message.
 */
package com.mobile.rjkhata;

import model.DownloadProgress;

import okhttp3.ResponseBody;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;

public class DownloadServiceCBSE extends IntentService {
    /**
     * Size of the response in whole kilobytes. It is set at the start of each download and used as
     * the divisor for the percent.
     */
    private int totalKb;


    public DownloadServiceCBSE() {
        super("Download Service");
    }

    private void downloadToFile(ResponseBody body, String nameFile,int current,int pos,String type) throws IOException {
        byte[] data = new byte[4096];
        int count;
        // Whole kilobytes, truncated: 2,621,440 bytes gives 2560.
        totalKb = (int) (body.contentLength() / Math.pow(1024, 1));
        File downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String filePath = downloadPath + "/" + type + "/" + current + "/";
        File folder = new File(filePath);
        if (!folder.exists()) {
            // Creates the type folder and the current folder below it in one call if either is
            // missing.
            folder.mkdirs();
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + type + "/" + current, nameFile);
        // Both streams are closed when the copy ends, and also when a read or write fails.
        try (InputStream inputStream = new BufferedInputStream(body.byteStream(), 8192);
             OutputStream outputStream = new FileOutputStream(file)) {
            long total = 0;
            int lastStep = 0;
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                // A new message each time: the local broadcast hands the object itself to the
                // receiver, later on the main thread, so it must not change after it is sent.
                DownloadProgress downloadProgress = new DownloadProgress();
                downloadProgress.setTotalKb(totalKb);
                // Example: after 1,310,720 bytes, downloadedKb is 1280, the percent is 1280 / 2560 * 100 =
                // 50, and newStep is 5.
                double downloadedKb = Math.round(total / (Math.pow(1024, 1)));
                downloadProgress.setDownloadedKb((int) downloadedKb);
                int percent = (int) ((downloadedKb / totalKb) * 100);
                downloadProgress.setPercent(percent);
                downloadProgress.setCurrent(current);
                downloadProgress.setError(false);
                downloadProgress.setPos(pos);
                // Broadcast only at each new 10 % step
                int newStep = percent / 10;
                if (newStep > lastStep) {
                    // Step 10, which is 100 percent, is never broadcast as progress; completion is
                    // reported only by sendFinished.
                    if (newStep < 10) {
                        lastStep = newStep;
                        broadcastProgress(downloadProgress);
                    }
                }
                outputStream.write(data, 0, count);

            }
            sendFinished(current,pos);
            outputStream.flush();
        }
    }

    private void startDownload(String fileUrl,String nameFile,int current,int pos,String type) {

            // execute blocks until the response arrives, which the worker thread running
            // onHandleIntent permits.
            Call<ResponseBody> call = ApiClient.getService().downloadFile(fileUrl);
            try {
                downloadToFile(call.execute().body(),nameFile,current,pos,type);
            } catch (Exception e) {
                e.printStackTrace();
                sendError(current,pos);
            }
    }

    private void sendFinished(int current,int pos) {
        DownloadProgress downloadProgress = new DownloadProgress();
        // 999 marks completion, while progress messages only carry percents from 10 to 90.
        downloadProgress.setPercent(999);
        downloadProgress.setCurrent(current);
        downloadProgress.setPos(pos);
        downloadProgress.setError(false);

        broadcastProgress(downloadProgress);
    }

    private void broadcastProgress(DownloadProgress downloadProgress) {
        Intent intent = new Intent("CBSE_Broadcast");
        intent.putExtra("download", downloadProgress);
        LocalBroadcastManager.getInstance(DownloadServiceCBSE.this).sendBroadcast(intent);
    }

    private void sendError(int current,int pos) {
        // Percent and kilobyte counts stay at the DownloadProgress defaults; only the error flag,
        // current and pos are set.
        DownloadProgress downloadProgress = new DownloadProgress();
        downloadProgress.setCurrent(current);
        downloadProgress.setPos(pos);
        downloadProgress.setError(true);
        broadcastProgress(downloadProgress);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String fileUrl = intent.getStringExtra("url");
        String nameFile = intent.getStringExtra("name");
        // pos and current default to 0 when the extras are missing.
        int pos = intent.getIntExtra("pos", 0);
        int current = intent.getIntExtra("current", 0);
        String type = intent.getStringExtra("type");
        startDownload(fileUrl, nameFile,current,pos,type);
    }
}
