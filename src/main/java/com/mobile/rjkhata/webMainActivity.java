/*
 * Displays in a WebView the page whose URL comes in the "data" intent extra, with a progress
 * dialog while it loads. The floating button prints the page through PdfPrintHelper into the app's
 * files directory, records the file in the saved table through LedgerDbHelper and then opens
 * savedActivity. Back and toolbar navigation open a custom tab and finish the activity when it is
 * resumed. Pop-up windows the page asks for are caught by PopupWebChromeClient, and their first
 * navigation loads in the main WebView. The parity of a static counter decides on each creation
 * whether an interstitial ad is loaded, and dismissing that ad finishes the activity.
 */
package com.mobile.rjkhata;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.LedgerDbHelper;
import app.main.UiUtils;
import pdf.PdfPrintHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class webMainActivity extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment)
    FrameLayout fragment1;
    @BindView(R.id.linearLayout)
    ConstraintLayout linearLayout;
    @BindView(R.id.tahsil)
    TextView tahsil1;
    @BindView(R.id.jilha)
    TextView jilha1;
    @BindView(R.id.village)
    TextView village1;
    ProgressDialog progressDialog;
    LedgerDbHelper dbHelper;
    MyApplication app;

    @BindView(R.id.adView)
    LinearLayout adView;

    InterstitialManager adManager;

    Context context;
    /**
     * Static, so all instances of this activity share it; each onCreate sets it to 1.
     */
    static int sessionState=0;

    /**
     * Stays 0 until the first matching page finishes and the menu script is injected, then becomes
     * 1; only onCreate resets it.
     */
    int pageLoadState=0;
    String lastUrl="";
    String lastTitle="";

    String startMode="start";

    /**
     * Static, so the count carries across instances of this activity within the process.
     */
    static int adCounter = 1;

    String dataUrl = "";



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        context=this;
        app = (MyApplication) getApplication();

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override public void onError(Ad ad, AdError adError) {
                // On an ad error the manager is told the ad closed. adManager is read only when
                // the callback fires, which is after it is assigned below.
                adManager.onAdClosed();
            }
            @Override public void onAdLoaded(Ad ad) {}
            @Override public void onAdClicked(Ad ad) {}
            @Override public void onInterstitialDisplayed(Ad ad) {}
            // Dismissing the interstitial finishes this activity.
            @Override public void onInterstitialDismissed(Ad ad) { closeActivity(); }
            @Override public void onLoggingImpression(Ad ad) {}
        };

        adManager = new InterstitialManager(context, listener);
        // Starting from 1, the first creation makes the counter 2 and calls loadAd, and the second
        // makes it 3 and calls onAdLoaded instead, alternating from then on.
        adCounter++;
        if (adCounter % 2 == 0) {
            adManager.loadAd();
        } else {
            adManager.onAdLoaded();
        }
        sessionState = 1;
        dbHelper = new LedgerDbHelper(this);

        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait ...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);


        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setTextZoom(110);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);

        // Additional settings
        webview.getSettings().setSupportMultipleWindows(true);

        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webview.setWebViewClient(new PageWebViewClient());
        // PopupWebChromeClient.onCreateWindow is reached only because multiple windows and
        // script-opened windows are enabled above.
        webview.setWebChromeClient(new PopupWebChromeClient());


        // Reset here, so the menu script runs after the first matching load in this instance.
        pageLoadState=0;
        // Hidden again by onPageFinished, or by showConnectionError on a timeout.
        showProgress();
        toolbar.setVisibility(View.VISIBLE);
        webview.setVisibility(View.VISIBLE);
        dataUrl = getIntent().getStringExtra("data");

        // onCreate already runs on the UI thread, so this Runnable runs at once.
        runOnUiThread(new Runnable() {
             @Override
             public void run() {
                 webview.loadUrl(dataUrl);
             }
         });



        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCurrentPage();

            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation takes the same exit path as the back key.
                webMainActivity.this.onBackPressed();
            }
        });

        new BannerAdLoader(context, adView).loadBanner();

    }

    /**
     * Set by exitWithAd and consumed in onResume, so the activity finishes on returning from the
     * custom tab.
     */
    private boolean exitRequested = false;

    public void exitWithAd() {
        exitRequested = true;
        UiUtils.openCustomTab(context);
    }

    @Override
    protected void onResume() {
        // The flag is cleared before finishing, so only the first resume after exitWithAd acts on
        // it.
        if (exitRequested) {
            exitRequested = false;
            closeActivity();
        }
        super.onResume();
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish the activity directly; it opens a custom tab, and the
        // finish waits for onResume.
        exitWithAd();
    }

    /**
     * Posts the load to the UI thread so it can be called from anywhere; onPageFinished uses it to
     * run a javascript: URL.
     */
    public void loadUrl(final String url) {
        runOnUiThread(new Runnable() {
            public void run(){
                webview.loadUrl(url);
            }
        });
    }

    private void saveCurrentPage() {
        saveAsPdf(webview);
    }

    private void saveAsPdf(WebView webview){
        try {
            // The stamp is day-month-year, three spaces, then 24-hour time to the second. It
            // serves as the PDF file name and fills the name and photo columns of the saved row.
            final String curDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            final String curTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            final String stamp = curDate+"   "+curTime;
            final String jobName = this.getString(R.string.app_name) + " Document";

            final File dir = getApplicationContext().getFilesDir();

            // This is the same directory as dir, created if it is missing before the PDF is
            // written.
            String filesDirPath = getApplicationContext().getFilesDir().getPath() + "/";
            File filesDir = new File(filesDirPath);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            // A4 page at 600 by 600 dpi with no margins.
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();


            PdfPrintHelper helper = new PdfPrintHelper(attributes);
            // The progress dialog stays up until one of the print callbacks below hides it.
            showProgress();
            final PrintDocumentAdapter printAdapter = webview.createPrintDocumentAdapter(jobName);

            // The output path is the files directory, then the stamp and ".pdf".
            helper.print(printAdapter,dir+"/" + stamp + ".pdf",  new PdfPrintHelper.PrintCallback() {
                @Override
                public void onSuccess(String extra) {
                    hideProgress();
                    String sql="";
                    // findIdByName returns "N" when no row has this name. Because the stamp
                    // changes only once a second, a second save within the same second updates the
                    // existing row instead of inserting a new one.
                    String id = dbHelper.findIdByName(stamp);
                    if(id.equalsIgnoreCase("N")) {
                        sql = "insert into saved(name,dist,tah,vil,type,photo) values('" + stamp + "','','','','७/१२','" + stamp + "');";
                        dbHelper.execSql(sql);
                        UiUtils.showToast(getApplicationContext(), "File Saved...");
                    } else{
                        sql = "update saved set name='" + stamp + "',dist='',tah='',vil='',type='७/१२',photo='"+stamp+"' where id="+id+";";
                        dbHelper.execSql(sql);
                        UiUtils.showToast(getApplicationContext(), "File Updated...");
                    }
                    // The saved list opens after either the insert or the update.
                    openSavedList();

                }

                @Override
                public void onFailure() {
                    hideProgress();
                    UiUtils.showToast(getApplicationContext(), "Error Please try Again !!!");
                }
            });
        } catch (Exception e) {
            // Errors while setting up the print are only logged.
            e.printStackTrace();
            Log.v("Logs","-------------- Error : "+e);
        }
    }

    public void openSavedList() {
        final Intent intent = new Intent(this, savedActivity.class);
        // The extra is the string "false", not a boolean.
        intent.putExtra("show_ad", "false");
        startActivity(intent);
    }

    /**
     * Handles page completion and load errors for the main WebView.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("URL:",url);

            // Only pages whose URL contains one fixed site address trigger the menu script.
            if (url.contains("http://bhunaksha.raj.nic.in/bhunaksha")) {
                if(pageLoadState==0) {
                    pageLoadState = 1;
                    // Opens the page's menu once, after the first load
                    loadUrl("javascript:(function() {" +
                            "document.getElementsByClassName('fa fa-bars')[0].click()\u00A0" +
                            "})()");
                }
            }
            // Every finished page, matching or not, hides the progress dialog.
            if(progressDialog.isShowing()) {
                hideProgress();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a timeout, recognized by this exact description, shows the connection dialog;
            // other errors get only the default handling.
            if(error.getDescription().toString().equalsIgnoreCase("net::ERR_TIMED_OUT")) {
                showConnectionError();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }//END OF CLASS

    public void showProgress() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Nothing is shown once the activity is finishing, and the isShowing check makes
                // repeated calls harmless.
                if( !((Activity) context).isFinishing()) {
                    if(progressDialog != null && !progressDialog.isShowing())
                        progressDialog.show();
                }
            }
        });
    }

    public void hideProgress() {
        runOnUiThread(new Runnable() {
            public void run() {
                if( !((Activity) context).isFinishing()) {
                    // Mirrors showProgress: no dismissal while finishing, and nothing happens if
                    // the dialog is not showing.
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }
        });
    }

    public void showConnectionError() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Dismisses any progress dialog, then shows a dialog whose only button closes the
                // activity.
                if( !((Activity) context).isFinishing()) {
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    new AlertDialog.Builder(context)
                            .setTitle("कनेक्टिविटी समस्या")
                            .setMessage("सर्वर कनेक्टिविटी की समस्या लगती है। कृपया कुछ देर बाद प्रयास करें !!!")

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Opens pop-up windows and loads their navigations in the main WebView.
     */
    private class PopupWebChromeClient extends WebChromeClient {
        public PopupWebChromeClient() { }

        @Override
        public boolean onCreateWindow(final WebView parentView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The child WebView is added to the requesting view and returned through the
            // transport. Its first navigation is sent to the main webview instead, and the child is
            // then removed and destroyed.
            final WebView window = new WebView(webMainActivity.this);
                parentView.addView(window);
                final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

                transport.setWebView(window);
                // Delivers the child to the page that asked for it; the transport must hold the
                // WebView before this message is sent.
                resultMsg.sendToTarget();
                window.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webview.loadUrl(url);
                            parentView.removeView(window);
                            window.destroy();
                        }
                    });
                    // Returning true stops the child from loading the URL itself.
                    return true;
                    }

            });
            // Returning true tells WebView that a window was created and that the transport has
            // been filled.
            return true;
        }
    }


}
