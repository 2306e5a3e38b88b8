/*
 * Fetches a plot report from the server as base64 text through NicClient's Retrofit service,
 * writes the decoded bytes to a file in the app's files directory and shows that file in the
 * PDFView. A failed first request is sent once more by fetchReportPdfWithFallback, and a second
 * failure shows a toast and finishes. pdfBase64 is the shared state: the fetch callbacks set it,
 * and both savePdfAndShow and saveAsPdf decode it into files. Plot, village and tahsil codes and
 * names come from Main3Activity's static fields. onCreate must build progressDialog and pdfView
 * before the fetch starts, because the callbacks use both.
 */
package com.mobile.rjkhata.map;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.LedgerDbHelper;
import app.main.UiUtils;

import pdf.PdfPrintHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.NicClient;
import com.mobile.rjkhata.R;
import com.mobile.rjkhata.savedActivity;
import com.pdfview.PDFView;

import ads.AdEventListener;
import ads.AdError2;

import interstitial.InterstitialAdHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a plot report PDF fetched from the server, and can save that report as a PDF listed in
 * the saved table. Back and the toolbar arrow both go through an interstitial ad before closing.
 */
public class WebMapActivity extends AppCompatActivity {
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bsave)
    FloatingActionButton fab;
    @BindView(R.id.adView)
    LinearLayout adView;

    InterstitialManager adManager;
    Context context;
    LedgerDbHelper dbHelper;
    static int pageIndex = -1;

    /**
     * Holds the base64 report text from the latest successful response. Both file writers decode
     * it, so a save only has the report's bytes after a response has arrived.
     */
    String pdfBase64 = "";
    int savedState = 0;
    String savedName = "";
    /**
     * Static, so it holds the view of the most recently created instance. onCreate assigns it
     * before the fetch whose callback shows the file.
     */
    static PDFView pdfView;
    String plotNumber = "";
    NodeList reportData = null;
    /**
     * Static and replaced in each onCreate. showProgress and hideProgress reach it only through
     * runOnUiThread.
     */
    static ProgressDialog progressDialog;

    /**
     * The shown report is saved as a PDF named after the plot and village and tahsil codes. A row
     * in the saved table is then inserted or updated.
     */
    private void saveAsPdf() {
        // With plotNo "12", villageCode "V1" and tahsilCode "T1", fileName is "12_Map::V1::T1",
        // and the file is written as "12_Map::V1::T1.pdf" in the files directory. The same
        // fileName is also the key for the saved-table lookup.
        final String fileName = Main3Activity.plotNo + "_Map::" + Main3Activity.villageCode+"::"+Main3Activity.tahsilCode;
        File filesDir = getApplicationContext().getFilesDir();
        String path = getApplicationContext().getFilesDir().getPath() + "/";
        File directory = new File(path);
        // mkdirs creates the directory and any missing parents, and does nothing when the
        // directory already exists.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        PdfPrintHelper.PrintCallback callback = new PdfPrintHelper.PrintCallback() {
            @Override
            public void onSuccess(String path) {
                hideProgress();
                // The code treats "N" as "no row with this name", which leads to an insert. Any
                // other value is used as the row id in the update's where clause.
                String id = dbHelper.findIdByName(fileName);
                // quotes are doubled so the values stay inside their SQL literals
                String name = fileName.replace("'", "''");
                // String.valueOf turns a null static into the text "null" instead of throwing.
                String dist = String.valueOf(Main3Activity.districtName).replace("'", "''");
                String tah = String.valueOf(Main3Activity.tahsilName).replace("'", "''");
                String vil = String.valueOf(Main3Activity.villageName).replace("'", "''");
                if (id.equalsIgnoreCase("N")) {
                    String sql = "insert into saved(name,dist,tah,vil,type,photo) values('" + name + "','" + dist + "','" + tah + "','" + vil + "','','" + name + "');";
                    dbHelper.execSql(sql);
                    UiUtils.showToast(getApplicationContext(), "File Saved...");
                } else {
                    String sql = "update saved set name='" + name + "',dist='" + dist + "',tah='" + tah + "',vil='" + vil + "',type='',photo='" + name + "' where id=" + id + ";";
                    dbHelper.execSql(sql);
                    UiUtils.showToast(getApplicationContext(), "File Updated...");
                }
                // The saved list opens only after the row is written, so it already shows this
                // file.
                openSavedList();
            }

            @Override
            public void onFailure() {
                hideProgress();
                UiUtils.showToast(getApplicationContext(), "Error Please try Again !!!");
            }
        };

        // Write the report to a PDF file, then open the saved list
        showProgress();

        // Progress is shown first. Both callback paths dismiss it. The report shown is a PDF that
        // webview never loads, so its bytes are written as they came.
        try (FileOutputStream out = new FileOutputStream(filesDir + "/" + fileName + ".pdf", false)) {
            // The stream is opened with append false, so saving again under the same name
            // overwrites the earlier file.
            out.write(Base64.decode(pdfBase64, Base64.DEFAULT));
        } catch (IOException e) {
            callback.onFailure();
            return;
        }
        // Success is reported on the calling thread right after the write, so the toasts and the
        // saved-list launch run here as well.
        callback.onSuccess(filesDir + "/" + fileName + ".pdf");
    }

    /**
     * Uses the toolbar's window token to close the soft keyboard. Any exception, including a
     * missing service, is swallowed so closing the screen goes on.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * When a page finishes loading, dismisses the progress dialog and runs a script in the page.
     */
    public class MapPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("URL:", url);
            CookieManager.getInstance().getCookie(url);
            hideProgress();
            // The javascript: URL hides the first element carrying all of these classes. It runs
            // on the webview field, not on the view argument.
            webview.loadUrl("javascript:(function() {document.getElementsByClassName('ui-widget ui-widget-content ui-corner-all no-print')[0].style.display='none'})()");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Writes the current pdfBase64 to a file named from itemCode and shows it in pdfView,
     * dismissing the progress dialog on success. An IOException from the write goes to the caller.
     */
    public void savePdfAndShow() throws IOException {
        String url = "data:application/pdf;base64," + pdfBase64;
        DateFormat dfm = DateFormat.getDateTimeInstance();
        String dateString = dfm.format(new Date());
        // display the downloaded PDF from the local filesystem
        final String path = getApplicationContext().getFilesDir().getPath() + "/";
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The file name uses itemCode, whereas saveAsPdf uses plotNo, so the two methods write
        // different files.
        final String fileName = Main3Activity.itemCode+"_Map::" + Main3Activity.villageCode+"::"+Main3Activity.tahsilCode;

        final File pdf = new File(getApplicationContext().getFilesDir().getPath() + "/" + fileName + ".pdf");

        // replaceFirst strips the prefix added above, so these bytes are the decode of pdfBase64
        // itself.
        byte[] bytes = Base64.decode(url.replaceFirst("^data:application/pdf;base64,", ""), Base64.DEFAULT);

        try (FileOutputStream fos = new FileOutputStream(pdf, false)) {
            fos.write(bytes);
            fos.flush();
        }
        // The view is updated only when the file is on disk after the write.
        if (pdf.exists()) {
            // runOnUiThread runs the block at once when already on the UI thread, and posts it
            // otherwise.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pdfView.fromFile(pdf).show();
                    pdfView.setVisibility(View.VISIBLE);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

            });
        }
    }

    /**
     * Gives each new-window request a child WebView whose navigation is sent to the main webview
     * instead.
     */
    private class MapChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
            //Create new View and add to the WebView
            final WebView newWebView = new WebView(WebMapActivity.this);

            // The child is added to the view hierarchy before it is handed back through the
            // transport.
            view.addView(newWebView);

            //Set the WebView's Transport to the newly created View
            WebView.WebViewTransport transport = (WebView.WebViewTransport) msg.obj;
            transport.setWebView(newWebView);
            // sendToTarget must follow setWebView, because the message delivers the transport with
            // its WebView set.
            msg.sendToTarget();

            // Pages requested for the new window are loaded in the main WebView instead
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            webview.loadUrl(url);
                        }
                    });
                    // Returning true stops the child WebView from loading the URL itself.
                    return true;
                }
            });

            // Returning true reports that a window was created, which the transport hand-off above
            // requires.
            return true;
        }
    }

    /**
     * Closes the screen after an interstitial ad when one is ready, or at once when none is.
     * Finishing is deferred to the ad callbacks whenever an ad is shown.
     */
    public void showAdThenClose() {
        runOnUiThread(() -> {
            // The InterstitialAdHandle from the manager is tried first. The InterstitialAd below
            // is used only when getAd() returns null.
            InterstitialAdHandle adHandle = adManager.getAd();
            if (adHandle != null) {
                adHandle.setFullScreenContentCallback(new AdEventListener() {
                    @Override
                    public void onAdDismissed() {
                        closeActivity();
                    }

                    @Override
                    public void onAdFailedToShow(AdError2 error) {
                        closeActivity();
                    }

                    // Showing only releases the ad. Closing happens in onAdDismissed.
                    @Override
                    public void onAdShown() {
                        adManager.clearAd();
                    }
                });
                // show(this) uses the activity as its argument, because the lambda's this is the
                // enclosing activity.
                adHandle.show(this);
            } else {
                // Facebook Interstitial Ad
                InterstitialAd fbAd = adManager.getInterstitial();
                if (fbAd != null && fbAd.isAdLoaded()) {
                    // For this ad, closing after dismissal comes from onInterstitialDismissed in
                    // the listener built in onCreate. An invalidated ad is skipped and the screen
                    // closes.
                    if (fbAd.isAdInvalidated()) closeActivity();
                    else fbAd.show();
                } else {
                    closeActivity();
                }
            }
        });
    }

    public void closeActivity() {
        finish();
    }

    /**
     * First attempt at the report. A network failure, a null body, a failed write or any other
     * exception in the response handler all lead to one retry through fetchReportPdfWithFallback.
     * The "gis" and "plot" values come from the starting Intent.
     */
    public void fetchReportPdf() {
        // cookieValue must contain '='. The segment after the first '=' is sent, e.g.
        // "JSESSIONID=abc" sends "abc".
        Call call = NicClient.getService().plotReportPdf(Main3Activity.cookieValue.split("=")[1].trim(), "https://bhunaksha.rajasthan.gov.in/Viewmap/rest/LPMReportRJ/PlotReportPDF", "08", getIntent().getStringExtra("gis"), getIntent().getStringExtra("plot"), "false", "-1", "-1", "0", "");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                fetchReportPdfWithFallback();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    if ((response.body() != null)) {
                        // A body that is not a String throws ClassCastException here, which the
                        // outer catch turns into the retry.
                        pdfBase64 = (String) response.body();
                        try {
                            savePdfAndShow();
                        } catch (IOException e) {
                            fetchReportPdfWithFallback();
                        }
                    } else {
                        fetchReportPdfWithFallback();
                    }
                } catch (Exception e) {
                    fetchReportPdfWithFallback();
                }
            }
        });
    }



    /**
     * Sends the same request as fetchReportPdf a second time and does not retry again. Every
     * failure path shows the server error toast and finishes the activity.
     */
    public void fetchReportPdfWithFallback() {
        Call call = NicClient.getService().plotReportPdf(Main3Activity.cookieValue.split("=")[1].trim(), "https://bhunaksha.rajasthan.gov.in/Viewmap/rest/LPMReportRJ/PlotReportPDF", "08", getIntent().getStringExtra("gis"), getIntent().getStringExtra("plot"), "false", "-1", "-1", "0", "");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
                showServerError();
                // Finishing here ends the screen, because without a report it has nothing to show.
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {

                    if ((response.body() != null)) {
                        pdfBase64 = (String) response.body();
                        try {
                            savePdfAndShow();
                        } catch (IOException e) {
                            e.printStackTrace();

                            showServerError();
                            finish();
                        }
                    } else {
                        Log.d("nullresp", (String) response.body());
                        showServerError();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                    finish();
                }
            }
        });
    }

    /**
     * Dismisses the dialog on the UI thread. It is skipped when the activity is finishing or the
     * dialog is not showing.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }


    public void openSavedList() {
        startActivity(new Intent(WebMapActivity.this, savedActivity.class).putExtra("show_ad", "true"));
    }


    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The isFinishing check keeps the dialog from being shown on a closing activity.
                // The isShowing check keeps repeated calls from showing it twice.
                if (!isFinishing()) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Shows the connectivity error toast and dismisses the progress dialog. The fallback's failure
     * paths call it just before finish().
     */
    public void showServerError() {
        UiUtils.showToast(context, "\u0938\u0930\u094d\u0935\u0930 \u0915\u0928\u0947\u0915\u094d\u091f\u093f\u0935\u093f\u091f\u0940 \u0915\u0940 \u0938\u092e\u0938\u094d\u092f\u093e \u0932\u0917\u0924\u0940 \u0939\u0948\u0964 \u0915\u0943\u092a\u092f\u093e \u092a\u0941\u0928\u0903 \u092a\u094d\u0930\u092f\u093e\u0938 \u0915\u0930\u0947\u0902 !!!");
        hideProgress();
    }


    @Override
    public void onBackPressed() {
        // Back only starts the ad flow. finish() runs later from closeActivity in an ad callback,
        // or at once when no ad is available.
        hideKeyboard();
        showAdThenClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhuweb);
        // ButterKnife.bind must run before toolbar, webview, fab and adView are used below.
        ButterKnife.bind(this);
        context = this;
        pdfView = findViewById(R.id.pdfView);

        // The dialog must exist before showProgress and fetchReportPdf run further down. It can be
        // cancelled with back but not by touching outside it.
        progressDialog = new ProgressDialog(WebMapActivity.this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें ...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        dbHelper = new LedgerDbHelper(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Handles the fallback InterstitialAd: an error tells the manager the ad closed, and
        // dismissal finishes the activity.
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adManager.onAdClosed();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                closeActivity();
            }
        };
        // The ad starts loading at creation so it can be ready by the time back is pressed.
        adManager = new InterstitialManager(context, adListener);
        adManager.loadAd();
        // The toolbar arrow goes through onBackPressed, so it takes the same keyboard and ad path
        // as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // JavaScript must be on for the javascript: URL run in onPageFinished.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setTextZoom(110);
        // LOAD_CACHE_ELSE_NETWORK uses cached content even when it has expired, and goes to the
        // network only on a cache miss.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        // Multiple-window support, together with automatic window opening, is what makes
        // MapChromeClient.onCreateWindow get called.
        webview.getSettings().setSupportMultipleWindows(true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.setWebViewClient(new MapPageClient());
        webview.setWebChromeClient(new MapChromeClient());
        // The dialog shown here is dismissed by savePdfAndShow on success or by showServerError
        // after the retry fails.
        showProgress();
        pageIndex = -1;

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAsPdf();
            }
        });




        // pdfBase64 is cleared before the fetch, so until a response arrives the save button
        // writes an empty file.
        pdfBase64 = "";
        fetchReportPdf();
        new BannerAdLoader(context, adView).loadBanner();

        hideKeyboard();
    }
}
