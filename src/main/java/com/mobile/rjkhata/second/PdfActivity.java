/*
 * Downloads a PDF from the URL in the intent's "data" extra into the app's files directory, then
 * shows it in a PDFView. While the download runs, a progress dialog is shown, and it is hidden
 * when the download completes or fails. The file name, reportName, is built from static fields of
 * Main2Activity. The floating button reuses that name to insert or update a row in the saved
 * table, then opens the saved list. onCreate must create progressDialog and dbHelper before
 * loadPdf or any button tap uses them.
 */
package com.mobile.rjkhata.second;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.main.BannerAdLoader;
import app.main.LedgerDbHelper;
import app.main.UiUtils;
import app.task.RequestConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.R;
import com.mobile.rjkhata.savedActivity;
import com.pdfview.PDFView;

import fetch.FetchError;
import fetch.FetchListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PdfActivity extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind in onCreate using PdfActivity_ViewBinding; the number is the
     * view's resource id.
     */
    @BindView(2131296746)
    PDFView pdfView;

    @BindView(2131296911)
    Toolbar toolbar;

    @BindView(2131296335)
    LinearLayout adView;
    @BindView(2131296961)
    WebView webview;

    @BindView(2131296522)
    FloatingActionButton fab;
    Context context;
    /**
     * Shared between generatePdf, which names the downloaded file, and the fab handler, which
     * names the saved row. Starting empty lets the handler detect that no name was ever set.
     */
    String reportName = "";
    LedgerDbHelper dbHelper;

    private void loadPdf() {


        generatePdf(webview);

    }

    private void generatePdf(WebView wv) {
        showProgress();
        try {
            // Slashes become dashes because the name becomes part of a file path, where "/" would
            // be read as a folder separator. For example, title "12/3", village "A/B" and tehsil
            // "C" give "12-3::A-B::C".
            final String village = Main2Activity.villageName.replaceAll("/", "-");
            final String tehsil = Main2Activity.tahsilName.replaceAll("/", "-");
            if (Main2Activity.recordTitle.length() > 0) {
                reportName = Main2Activity.recordTitle.replaceAll("/", "-") + "::" + village + "::" + tehsil;
            } else {
                // With no title, the name is the current date as dd-MM-yyyy, three spaces, then
                // the time as HH:mm:ss.
                reportName = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()) + "   " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            }
            // The target folder gets a trailing "/" so that it joins directly with reportName plus
            // ".pdf".
            new RequestConfig(getIntent().getStringExtra("data"), getApplicationContext().getFilesDir().getPath() + "/", reportName + ".pdf").build().start(new FetchListener() {
                @Override
                public void onError(FetchError result) {
                    hideProgress();
                    UiUtils.showToast(context, "सर्वर से कनेक्शन करने में असमर्थ। कृपया कुछ देर बाद प्रयास करें।");
                }

                @Override
                public void onComplete() {
                    // Load PDF
                    pdfView.fromFile(getApplicationContext().getFilesDir().getPath() + "/" + reportName + ".pdf").show();

                    hideProgress();

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            Log.v("Logs", "-------------- Error : " + ex);
        }


    }



    /**
     * Posted to the UI thread so it can be called from any callback. It is skipped while the
     * activity is finishing, so dismiss never runs against a closing window.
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
        startActivity(new Intent(this, savedActivity.class).putExtra("show_ad", "true"));
    }
    ProgressDialog progressDialog;
    /**
     * Relies on progressDialog having been created in onCreate; the null check makes an earlier
     * call do nothing. A second call while the dialog is showing also does nothing.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog != null && !progressDialog.isShowing()) {

                        progressDialog.show();
                    }
                }
            }
        });
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal.
    private static String escapeSql(String value) {
        // For example, O'Neil becomes O''Neil. A null value is returned as null, and string
        // concatenation then writes the text null into the query.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        context = this;
        // Created before showProgress and loadPdf run below. The back key can cancel it, but a
        // touch outside cannot.
        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("कृपया प्रतीक्षा करें ...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        dbHelper = new LedgerDbHelper(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setTextZoom(110);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);

        webview.getSettings().setSupportMultipleWindows(true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webview.setWebViewClient(new PageLoggingClient());
        webview.setWebChromeClient(new WebChromeClient());
        // Shows the dialog at once; the call inside generatePdf then finds it already showing and
        // leaves it alone.
        showProgress();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is rebuilt with the same rules as in generatePdf, so the saved row
                // names the report the same way. Without a title it keeps the time of the
                // download, the name the PDF was written under.
                final String village = Main2Activity.villageName.replaceAll("/", "-");
                final String tehsil = Main2Activity.tahsilName.replaceAll("/", "-");
                if (Main2Activity.recordTitle.length() > 0) {
                    final String title = Main2Activity.recordTitle.replaceAll("/", "-");
                    reportName = title + "::" + village + "::" + tehsil;
                } else if (reportName.length() == 0) {
                    final String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                    final String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
                    reportName = date + "   " + time;
                }
                // A result of "N", in any case, means no row has this name and leads to the
                // insert. Any other result is used as the row id in the update's where clause.
                String id = dbHelper.findIdByName(reportName);
                if (id.equalsIgnoreCase("N")) {
                    // The photo column receives the report name, the same as name, and type is a
                    // fixed text for every saved row.
                    String query = "insert into saved(name,dist,tah,vil,type,photo) values('" + escapeSql(reportName) + "','" + escapeSql(Main2Activity.districtName) + "','" + escapeSql(tehsil) + "','" + escapeSql(village) + "','७/१२','" + escapeSql(reportName) + "');";
                    dbHelper.execSql(query);
                    UiUtils.showToast(getApplicationContext(), "File saved ...");
                } else {

                    String query = "update saved set name='" + escapeSql(reportName) + "',dist='" + escapeSql(Main2Activity.districtName) + "',tah='" + escapeSql(tehsil) + "',vil='" + escapeSql(village) + "',type='७/१२',photo='" + escapeSql(reportName) + "' where id=" + id + ";";
                    dbHelper.execSql(query);
                    UiUtils.showToast(getApplicationContext(), "File updated ...");
                }
                // Runs after either branch, so the saved list opens whether the row was inserted
                // or updated.
                openSavedList();
            }
        });

        loadPdf();
        new BannerAdLoader(context,adView).onAdFailed();

    }

    /**
     * Logs the URL of every resource and of every finished page in the WebView. On page finish it
     * also hides the progress dialog.
     */
    public class PageLoggingClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.d("URL2:", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("URL:", url);
            hideProgress();

        }

    }
}
