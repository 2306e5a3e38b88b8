/*
 * Drives the map website loaded in onCreate through its drop-downs to one plot report, then lets
 * the user save the shown page as a PDF and record it in the saved table. After a page load or a
 * map-image request, the page's HTML goes through the HTMLOUT bridge to HtmlBridge.processHTML.
 * There, the static stage counter picks the next drop-down. The option matching the district, the
 * tahsil or a part of the village name held in Main2Activity is selected, and its leading code is
 * appended to giscode. After the last level the plot report page is loaded with that code. The
 * floating button prints the WebView into the app's files directory and inserts or updates a row
 * through LedgerDbHelper before opening the saved list.
 */
package com.mobile.rjkhata.second;

import com.mobile.rjkhata.R;
import app.main.BannerAdLoader;
import app.main.LedgerDbHelper;
import app.main.UiUtils;
import pdf.PdfPrintHelper;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.savedActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebMapActivity extends AppCompatActivity  {

    Context context;
    ProgressDialog progressDialog;

    // Current drop-down level being filled on the map page; -1 until the first page has loaded,
    // 99 once the plot report is requested
    static int stage = -1;
    /**
     * Position of the matching option. The next dump rewrites it, so the UI-thread runnables in
     * HtmlBridge read a copy taken at the match.
     */
    int index = 0;
    /**
     * giscode collects, in order, the leading space-separated token of the option chosen at each
     * level, and segment holds the token just taken. A new activity starts both empty, and nothing
     * clears giscode afterwards.
     */
    String segment = "",giscode = "";
    /**
     * Options of the drop-down being matched in the current dump; replaced by each dump and read
     * only within it.
     */
    Elements options = null;
    /**
     * Used only in the print callback, to look up and write the saved row.
     */
    LedgerDbHelper dbHelper;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_map);
        ButterKnife.bind(this);
        context = this;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें ...");
        // Back cancels the dialog, but taps outside it do not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        dbHelper = new LedgerDbHelper(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Covers the whole automated walk through the drop-downs; onPageFinished dismisses it only
        // once the plot report page has finished loading.
        showProgress();

        webview.getSettings().setJavaScriptEnabled(true);
        // stage is static and keeps its value across activity instances. Without this reset a
        // second visit would start at 99, onPageFinished would never start the walk, and
        // requestPageHtml would drop its dumps.
        stage = -1;
        webview.setWebViewClient(new WebPageClient());
        // The name HTMLOUT must match window.HTMLOUT in every injected javascript: URL, and the
        // bridge can only be called because JavaScript was enabled above.
        webview.addJavascriptInterface(new HtmlBridge(),"HTMLOUT");
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);

        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setSupportMultipleWindows(true);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("https://bhunaksha.rajasthan.gov.in/");
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prints whatever the WebView shows at the moment of the tap, whether or not the
                // plot report has loaded.
                saveCurrentPage();
            }
        });

        new BannerAdLoader(context, adView).loadBanner();
    }

    private void saveCurrentPage(){
        saveAsPdf(webview);
    }

    /** Doubles single quotes so a value can be placed inside an SQL string literal. */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private void saveAsPdf(WebView view) {
        try {
            final String fileName,villageName,tahsilName;
            // A "/" in a name would act as a directory separator in the PDF path, so it becomes
            // "-"; the replaced names are also what the database row stores. A null name throws
            // and ends in the catch below.
            villageName = Main2Activity.villageName.replaceAll("/", "-");
            tahsilName = Main2Activity.tahsilName.replaceAll("/", "-");
            // Names follow title::village::tahsil, e.g. "Map", "1-2-X", "T" give "Map::1-2-X::T".
            // The same three values always give the same name, which lets onSuccess find an
            // existing row.
            if (Main2Activity.recordTitle.length() > 0) {
                fileName = Main2Activity.recordTitle.replaceAll("/", "-") + "::" +
                        villageName + "::" +
                        tahsilName;
            }else{
                // Without a record title the name is the day-month-year date, three spaces and the
                // time of day. Two saves within the same second therefore share a name, and the
                // second updates the first row.
                fileName = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()) + "   " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            }

            String jobName = getString(R.string.app_name) + " Document";
            // filesDir and path both point to the app's internal files directory; the PDF goes to that
            // directory plus "/" + fileName + ".pdf".
            File filesDir = getApplicationContext().getFilesDir();

            String path = getApplicationContext().getFilesDir().getPath() + "/";
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

            // A4 pages at 600 by 600 dpi with no minimum margins, handed to PdfPrintHelper for the
            // print job.
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
            PdfPrintHelper printPDFInstance = new PdfPrintHelper(attributes);
            // Hidden again in onSuccess or onFailure.
            showProgress();
            // The target path is the files directory plus fileName and ".pdf", so a repeated name
            // points at the same file as the earlier save.
            printPDFInstance.print(view.createPrintDocumentAdapter(jobName), filesDir + "/" + fileName + ".pdf", new PdfPrintHelper.PrintCallback() {
                @Override
                public void onSuccess(String filePath) {
                    hideProgress();
                    String id;
                    // The row is looked up by name, so the same title, village and tahsil lead to
                    // the same row.
                    id = dbHelper.findIdByName(fileName);
                    String query;
                    // A result of "N" (compared ignoring case) means no row has that name; any
                    // other value is used as the row id in the update.
                    if (id.equalsIgnoreCase("N")) {
                        // name and photo both receive fileName, and type is a fixed literal. dist
                        // uses districtName without the "/" replacement applied to the other
                        // names.
                        query = "insert into saved(name,dist,tah,vil,type,photo) values('" + escapeSql(fileName) + "','" + escapeSql(Main2Activity.districtName) + "','" + escapeSql(tahsilName) + "','" + escapeSql(villageName) + "','\u096d/\u0967\u0968','" + escapeSql(fileName) + "');";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Saved...");
                    } else {
                        // Rewrites every column of the existing row with the current values,
                        // selecting it by the id that findIdByName returned.
                        query = "update saved set name='" + escapeSql(fileName) + "',dist='" + escapeSql(Main2Activity.districtName) + "',tah='" + escapeSql(tahsilName) + "',vil='" + escapeSql(villageName) + "',type='\u096d/\u0967\u0968',photo='" + escapeSql(fileName) + "' where id=" + id + ";";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Updated...");
                    }
                    // Runs after either branch, but not when printing fails.
                    openSavedList();
                }

                @Override
                public void onFailure() {
                    hideProgress();
                    UiUtils.showToast(getApplicationContext(), "Error Please try Again !!!");
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
            Log.v("Logs", "-------------- Error : " + ex);
        }
    }

    /** Asks the page to hand its HTML to the bridge after a short delay. **/
    public void requestPageHtml() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Creating the Handler inside the UI runnable binds it to the main Looper, so the
                // delayed loadUrl runs on the UI thread as WebView calls require, even though
                // callers come from the bridge thread.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs when the delay ends. A dump requested just before the
                        // report was asked for is therefore dropped instead of running on the
                        // report page.
                        if (stage != 99) {
                            // Same dump script as in WebPageClient: the html element's inner HTML,
                            // wrapped in a head tag, is passed to HtmlBridge.processHTML.
                            webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    }
                }, 400);
            }
        });
    }

    /**
     * Hides the progress dialog
     **/
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped while the activity is finishing, when its windows may already be going
                // away.
                if (!isFinishing() && progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Open saved list
     **/
    public void openSavedList(){
        // The show_ad extra is the string "true", not a boolean.
        startActivity(new Intent(this, savedActivity.class).putExtra("show_ad", "true"));
    }

    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && progressDialog != null) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Starts the drop-down walk on the first finished page, and requests another HTML dump
     * whenever the map fetches an image.
     */
    public class WebPageClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url){
            super.onLoadResource(view, url);

            // Every loaded resource whose URL holds the map-service prefix triggers a dump, so one
            // map redraw can deliver several dumps. The first dump advances stage, and stage
            // decides what the rest do. Dumps still fire after stage reaches 99, and processHTML
            // has no branch for them.
            if (url.contains("https://bhunaksha.rajasthan.gov.in/WMS?SERVICE")) {
                Log.d("URL2:",stage + ":" + url);
                webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.d("URL:",url);
            // Only the plot report ends the wait; other pages leave the dialog showing.
            if (url.contains("https://bhunaksha.rajasthan.gov.in/plotreport.jsp")){
                hideProgress();
            }else if (stage == -1) {
                stage = 0;
                webview.loadUrl("javascript:(function() {document.getElementsByClassName('fa fa-bars')[0].click()\u00a0})()");
                webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }
    }

    /**
     * Receives the page HTML and selects the matching option of each level_1 .. level_5
     * drop-down in turn, collecting the GIS code; at level_6 it opens the plot report.
     **/
    class HtmlBridge {
        HtmlBridge() {
        }

        @JavascriptInterface
        public void processHTML(String html) {
            try {
                // Dumps that arrive while the activity is finishing are ignored.
                if (!isFinishing()) {
                    Element node = Jsoup.parse(html);
                    if (stage == 0) {
                        Element level_1 = node.getElementById("level_1");
                        // If the page has no level_1, getElementById returns null. The exception
                        // lands in the catch and stage stays 0, so the next dump tries again.
                        options = level_1.getElementsByTag("option");
                        // Matching is by substring. When the first option already matches, nothing
                        // in the page is changed, so requestPageHtml asks for the next dump after
                        // 400 ms.
                        if (!(options.get(0).text().contains(Main2Activity.districtName))) {
                            index = 0;
                            // The first option whose text contains the name wins. If none does,
                            // stage is unchanged and the next dump retries this level.
                            while (index < options.size()) {
                                if (options.get(index).text().contains(Main2Activity.districtName)) {
                                    final int pick = index;
                                    // stage advances here, on the bridge thread, so a second dump
                                    // that comes before the runnable runs reads the next level.
                                    // The runnable selects pick, as a later dump rewrites index.
                                    stage = 1;
                                    // Only the text before the first space is kept: an option "07
                                    // Name" adds "07" to giscode.
                                    segment = options.get(index).text().split(" ")[0];
                                    giscode += segment;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Setting selectedIndex from script does not fire the
                                            // change event, so onchange is called directly to let
                                            // the page react to the new choice.
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_1').selectedIndex = " + pick + ";})()");
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_1').onchange();})()");
                                        }
                                    });
                                    break;
                                }
                                index++;
                            }
                        } else {
                            stage = 1;
                            segment = options.get(0).text().split(" ")[0];
                            giscode += segment;
                            requestPageHtml();
                        }
                    } else if (stage == 1) {
                        Element level_2 = node.getElementById("level_2");
                        options = level_2.getElementsByTag("option");
                        // Same pattern as level_1, matched against tahsilName.
                        if (!(options.get(0).text().contains(Main2Activity.tahsilName))) {
                            index = 0;
                            while (index < options.size()) {
                                if (options.get(index).text().contains(Main2Activity.tahsilName)) {
                                    final int pick = index;
                                    stage = 2;
                                    segment = options.get(index).text().split(" ")[0];
                                    giscode += segment;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_2').selectedIndex = " + pick + ";})()");
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_2').onchange();})()");
                                        }
                                    });
                                    break;
                                }
                                index++;
                            }
                        } else {
                            stage = 2;
                            segment = options.get(0).text().split(" ")[0];
                            giscode += segment;
                            requestPageHtml();
                        }
                    } else if (stage == 2) {
                        Element level_3 = node.getElementById("level_3");
                        options = level_3.getElementsByTag("option");
                        // villageName is split on "-": part 2 is matched here, part 1 at level_4
                        // and part 0 at level_5, so with "A-B-C" level_3 looks for "C". A name
                        // with fewer than three parts throws, and the catch leaves stage at 2.
                        String vil = Main2Activity.villageName.split("-")[2].trim();
                        if (!(options.get(0).text().contains(vil))) {
                            index = 0;
                            while (index < options.size()) {
                                if (options.get(index).text().contains(vil)) {
                                    final int pick = index;
                                    stage = 3;
                                    segment = options.get(index).text().split(" ")[0];
                                    giscode += segment;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_3').selectedIndex = " + pick + ";})()");
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_3').onchange();})()");
                                        }
                                    });
                                    break;
                                }
                                index++;
                            }
                        } else {
                            stage = 3;
                            segment = options.get(0).text().split(" ")[0];
                            giscode += segment;
                            requestPageHtml();
                        }
                    } else if (stage == 3) {
                        Element level_4 = node.getElementById("level_4");
                        options = level_4.getElementsByTag("option");
                        // Part 1 of villageName; for "A-B-C" this is "B".
                        String halka = Main2Activity.villageName.split("-")[1].trim();
                        if (!(options.get(0).text().contains(halka))) {
                            index = 0;
                            while (index < options.size()) {
                                if (options.get(index).text().contains(halka)) {
                                    final int pick = index;
                                    stage = 4;
                                    segment = options.get(index).text().split(" ")[0];
                                    giscode += segment;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_4').selectedIndex = " + pick + ";})()");
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_4').onchange();})()");
                                        }
                                    });
                                    break;
                                }
                                index++;
                            }
                        } else {
                            stage = 4;
                            segment = options.get(0).text().split(" ")[0];
                            giscode += segment;
                            requestPageHtml();
                        }
                    } else if (stage == 4) {
                        Element level_5 = node.getElementById("level_5");
                        options = level_5.getElementsByTag("option");
                        // Part 0 of villageName; for "A-B-C" this is "A".
                        String khasra = Main2Activity.villageName.split("-")[0].trim();
                        if (!(options.get(0).text().contains(khasra))) {
                            index = 0;
                            while (index < options.size()) {
                                if (options.get(index).text().contains(khasra)) {
                                    final int pick = index;
                                    stage = 5;
                                    segment = options.get(index).text().split(" ")[0];
                                    giscode += segment;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_5').selectedIndex = " + pick + ";})()");
                                            webview.loadUrl("javascript:(function() {document.getElementById('level_5').onchange();})()");
                                        }
                                    });
                                    break;
                                }
                                index++;
                            }
                        } else {
                            stage = 5;
                            segment = options.get(0).text().split(" ")[0];
                            giscode += segment;
                            requestPageHtml();
                        }
                    } else if (stage == 5) {
                        Element level_6 = node.getElementById("level_6");
                        // level_6 is not matched against anything; the leading token of its first
                        // option ends giscode. Tokens 1, 22, 333, 4, 55 and 6 give 1223334556.
                        Elements plotOptions = level_6.getElementsByTag("option");

                        giscode += plotOptions.get(0).text().split(" ")[0];
                        // Later dumps, e.g. from more map requests, must not append or load again.
                        stage = 99;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("GIS",giscode);
                                // khasraCode is appended as is. When this page finishes loading,
                                // onPageFinished hides the progress dialog.
                                webview.loadUrl("https://bhunaksha.rajasthan.gov.in/plotreport.jsp?state=08&giscode="+giscode+"&plotno="+Main2Activity.khasraCode);
                            }
                        });
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.v("Logs", "-------------- Error : " + ex);
            }
        }
    }
}
