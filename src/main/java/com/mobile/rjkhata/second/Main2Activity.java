/*
 * Runs a step-by-step land-record lookup. The district list is read from a bundled asset, and each
 * later pick (district, tahsil, village, search type) fetches the next list over HTTP through
 * NicClient and pushes the next fragment into the content container on the back stack. Picked
 * names, codes and list indices sit in static fields that later request strings read. For a chosen
 * khata, four requests run one after another (owner, note and khasra details, then a POST) and
 * open PdfActivity with the returned link. Popup windows from the main WebView load in the second
 * WebView, and the floating button prints whichever WebView is visible to an A4 PDF and records it
 * in the saved table.
 */
package com.mobile.rjkhata.second;

import com.google.gson.Gson;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.LedgerDbHelper;
import app.main.UiUtils;

import pdf.PdfPrintHelper;

import com.google.gson.reflect.TypeToken;

import org.jsoup.Jsoup;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Message;
import android.print.PrintAttributes;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.MyApplication;
import com.mobile.rjkhata.NicClient;
import com.mobile.rjkhata.R;
import com.mobile.rjkhata.model.district;
import com.mobile.rjkhata.model.owner;
import com.mobile.rjkhata.model.tahsil;
import com.mobile.rjkhata.model.village;
import com.mobile.rjkhata.savedActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each listener callback from the fragments moves the lookup one step forward, usually by starting
 * a request whose callback commits the next fragment. Most lookup state is static, so one copy is
 * held across instances of this activity.
 */
public class Main2Activity extends AppCompatActivity implements district2Fragment.OnDistrictSelectedListener, tahsil2Fragment.TahsilSelectListener, village2Fragment.VillageSelectListener, search2Fragment.SearchListener, name2Fragment.NameSelectListener {

    /**
     * Filled from the bundled asset in onCreate. The index passed to onDistrictPicked points into
     * this raw list, and each read casts the element to district.
     */
    static List districts = new ArrayList<>();
    /**
     * Filled by fetchOwners. When selectionLevel is 3, the index given to onSelect(int, String)
     * points into this list.
     */
    static List owners = new ArrayList<>();
    /**
     * Replaced by the Gson result in onDistrictPicked. onTahsilPicked and generatePdfLink index it
     * with the stored tahsilIndex.
     */
    static List tahsils = new ArrayList<>();
    /**
     * Replaced by the Gson result in onTahsilPicked. The village pick in onSelect(int) and the
     * geoData part of generatePdfLink read from it.
     */
    static List villages = new ArrayList<>();
    @BindView(R.id.adView)
    LinearLayout adView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.print2)
    ImageView print2;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * codes and labels are parallel lists: entry i of each describes the same row. They are filled
     * as khata/owner text by fetchKhataList or khasra/area by fetchKhasraList, and onSelect
     * reads codes.get(index) using the index the user picked.
     */
    static ArrayList codes = new ArrayList();
    /**
     * Display text for each entry of codes: the owner detail for a khata list, or the area for a
     * khasra list.
     */
    static ArrayList labels = new ArrayList();
    /**
     * The picked names below are written into the saved row when a PDF is stored. The codes are
     * joined into every query string, so each request uses whatever the last pick set.
     */
    static String districtName = "";
    Context context;
    static String villageName = "";
    static String tahsilName = "";
    /**
     * Set by onSelect(int, String) or by the khasra lookup, and read by every request of the
     * owner, note and khasra chain.
     */
    static String khataCode = "";
    static String khasraCode = "";
    static String districtCode = "";
    static String villageCode = "";
    static String tahsilCode = "";
    /**
     * Within this class it is only ever appended to (by the map option and by each khata chosen in
     * the owner dialog), so suffixes pile up across picks.
     */
    static String recordTitle = "";
    /**
     * The three JSON arrays of the chain, stored as text in request order: owner, note, khasra.
     * generatePdfLink sends all three. onSelect(int, String) blanks them before a new chain
     * starts.
     */
    static String ownerJson = "";
    static String noteJson = "";
    static String khasraJson = "";
    static int webStage = 0;
    /**
     * 1 = khata list, 2 = khasra list, 3 = owner list. Set by onSearch, it decides how
     * onSelect reads the picked index.
     */
    public static int selectionLevel;
    /**
     * onActivityResult compares the request code with this value.
     */
    public static int pdfRequestCode = 91;
    /**
     * A single shared dialog. showProgress and hideProgress check isShowing, so extra calls while
     * it is shown or hidden do nothing.
     */
    static ProgressDialog progressDialog;
    /**
     * Kept so that generatePdfLink can serialise the picked district, tahsil and village objects
     * from their lists.
     */
    static int districtIndex;
    static int tahsilIndex;
    static int villageIndex;
    Gson jsonHelper;
    @BindView(R.id.mainLayout)
    ConstraintLayout mainLayout;
    LedgerDbHelper dbHelper;
    int pageIndex = 0;
    /**
     * onBackPressed finishes the activity, instead of popping the back stack, when this reads
     * districtFragment (compared without regard to case).
     */
    public static String currentFragment = "";
    /**
     * After MapPageClient runs, only the second view is visible, and saveCurrentPage prints
     * whichever one is visible.
     */
    public static WebView mainWebView, secondWebView;
    public static FrameLayout fragmentContainer;
    public static FragmentManager fragmentManager;
    static String lastQuery = "";

    /**
     * Set just before a custom tab is opened. onResume clears it and shows the name fragment, so
     * the result list appears once the user comes back.
     */
    private boolean refreshPending = false;
    MyApplication app;
    /**
     * Holds the most recently enqueued request. Each fetch overwrites it, so cancelling the
     * progress dialog or pressing back cancels only the latest request, and Retrofit then reports
     * that request through onFailure.
     */
    Call currentCall;

    InterstitialManager districtAd;
    InterstitialManager nameAd;

    /**
     * Attached to the main WebView. It only logs each URL that finishes loading.
     */
    public class LoggingWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("URL:", url);
        }
    }

    class HtmlBridge {
        @JavascriptInterface
        public void processHTML(String html) {
            try {
                Jsoup.parse(html);
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("Logs", "-------------- Error : " + e);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The only bound id is print2. It opens the saved-files screen with the show_ad extra set to
     * the text true.
     */
    @OnClick(R.id.print2)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.print2:
                startActivity(new Intent(this, savedActivity.class).putExtra("show_ad", "true"));
                break;
        }
    }

    /**
     * Posted to the UI thread because Retrofit and print callbacks call this too. It is skipped
     * while the activity finishes, so no dialog is attached to a closing window.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) { // Check if Activity is not finishing
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Any visibility other than VISIBLE on the main view, such as GONE or INVISIBLE, sends the
     * second view to the printer.
     */
    public void saveCurrentPage() {
        if (mainWebView.getVisibility() == View.VISIBLE) {
            savePdf(mainWebView);
        } else {
            savePdf(secondWebView);
        }
    }

    /**
     * Once the second WebView finishes a page, the fragment list and the main WebView are hidden
     * and the second view is shown full screen. The save button is hidden and any progress dialog
     * is closed.
     */
    public class MapPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            fragmentContainer.setVisibility(View.GONE);
            mainWebView.setVisibility(View.GONE);
            secondWebView.setVisibility(View.VISIBLE);
            fab.hide();
            hideProgress();

        }
    }

    /**
     * The file name is the current date and time in the shape dd-MM-yyyy, three spaces, HH:mm:ss.
     * The same text is the database key: an existing row with that name is updated, otherwise a
     * new row is inserted. Print errors arrive through onFailure, while exceptions raised while
     * setting up are only logged.
     */
    private void savePdf(WebView webView) {
        try {
            String fileName = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()) + "   " + new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            String namePdf = getString(R.string.app_name) + " Document";
            File myInternalFile = getApplicationContext().getFilesDir();
            String dir = getApplicationContext().getFilesDir().getPath() + "/";
            File myFolders = new File(dir);
            if (!myFolders.exists()) {
                myFolders.mkdirs();
            }
            //A4 Size of paper parameters
            PrintAttributes printAttr = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();
            //Creating the PDF print helper
            PdfPrintHelper pdfPrint = new PdfPrintHelper(printAttr);
            //Generating the save pdf request
            showProgress();
            // The output path is the app files directory, a slash, the time-stamped name and .pdf.
            pdfPrint.print(webView.createPrintDocumentAdapter(namePdf), myInternalFile + "/" + fileName + ".pdf", new PdfPrintHelper.PrintCallback() {
                @Override
                public void onSuccess(String filePath) {
                    hideProgress();
                    // A result of N (compared without regard to case) means no saved row has this
                    // name yet.
                    String id = dbHelper.findIdByName(fileName);
                    if (id.equalsIgnoreCase("N")) {
                        // Every variable value goes through sqlText, so quotes inside names cannot
                        // end the SQL string. The photo column stores the file name a second time.
                        String query = "insert into saved(name,dist,tah,vil,type,photo) values(" + sqlText(fileName) + "," + sqlText(districtName) + "," + sqlText(tahsilName) + "," + sqlText(villageName) + ",'७/१२'," + sqlText(fileName) + ");";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Saved...");
                    } else {
                        String query = "update saved set name=" + sqlText(fileName) + ",dist=" + sqlText(districtName) + ",tah=" + sqlText(tahsilName) + ",vil=" + sqlText(villageName) + ",type='७/१२',photo=" + sqlText(fileName) + " where id=" + sqlText(id) + ";";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Updated...");
                    }
                    // Both the insert and the update paths end on the saved-files screen.
                    openSavedList();
                }

                @Override
                public void onFailure() {
                    hideProgress();
                    UiUtils.showToast(getApplicationContext(), "Error Please try Again !!!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Logs", "-------------- Error : " + e);
        }
    }

    /**
     * String.valueOf turns a null into the text null, and sqlEscapeString then wraps the value in
     * single quotes and doubles any inner quote; for example, a value with one inner quote comes
     * back with that quote doubled and a quote at each end.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Order matters here: views are bound before anything touches them, the progress dialog exists
     * before showProgress runs, and districts is parsed before the district fragment is committed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Type listType;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        context = this;

        InterstitialAdListener districtAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // NA
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // When the district interstitial closes, the village list is shown and a fresh ad
                // is loaded for the next time.
                showVillageFragment();
                districtAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                districtAd.onAdClosed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // NA
            }

            @Override
            public void onAdClicked(Ad ad) {
                // NA
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // NA
            }
        };
        // Only the district ad starts loading here; the name ad starts in showVillageFragment.
        districtAd = new InterstitialManager(context, districtAdListener);
        districtAd.loadAd();
        InterstitialAdListener nameAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // NA
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                showNameFragment();
                nameAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                nameAd.onAdClosed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // NA
            }

            @Override
            public void onAdClicked(Ad ad) {
                // NA
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // NA
            }
        };
        nameAd = new InterstitialManager(context, nameAdListener);
        app = (MyApplication) getApplication();


        fragmentManager = getSupportFragmentManager();
        mainWebView = (WebView) findViewById(R.id.webView);
        secondWebView = (WebView) findViewById(R.id.webView1);
        fragmentContainer = (FrameLayout) findViewById(R.id.content);
        mainWebView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
        dbHelper = new LedgerDbHelper(this);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
        // Together with setSupportMultipleWindows below, this sends window.open calls from the
        // page to PopupChromeClient.onCreateWindow instead of opening them in the same view.
        mainWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mainWebView.getSettings().setBuiltInZoomControls(true);
        mainWebView.getSettings().setLoadWithOverviewMode(true);
        mainWebView.getSettings().setSupportZoom(true);
        mainWebView.getSettings().setBuiltInZoomControls(true);
        mainWebView.getSettings().setDisplayZoomControls(false);
        mainWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mainWebView.getSettings().setTextZoom(110);
        mainWebView.getSettings().setDomStorageEnabled(true);
        mainWebView.getSettings().setDatabaseEnabled(true);
        mainWebView.getSettings().setSupportMultipleWindows(true);
        mainWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mainWebView.setWebViewClient(new LoggingWebViewClient());
        mainWebView.setWebChromeClient(new PopupChromeClient());

        webStage = 1;
        secondWebView.getSettings().setJavaScriptEnabled(true);
        secondWebView.getSettings().setBuiltInZoomControls(true);
        secondWebView.getSettings().setDisplayZoomControls(false);
        secondWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        secondWebView.getSettings().setSupportMultipleWindows(true);
        // The second view gets MapPageClient, so every page it finishes loading swaps it into
        // view.
        secondWebView.setWebViewClient(new MapPageClient());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें ...");
        // Back can cancel the dialog, but a touch outside it cannot. The cancel listener aborts
        // the request in flight.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(dialog -> {
            if (currentCall != null) {
                currentCall.cancel();
            }
        });

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        fab.setOnClickListener(view -> {
            onSaveClicked();
        });
        jsonHelper = new Gson();
        toolbar.setVisibility(View.VISIBLE);

        // onCreate runs on the UI thread, so runOnUiThread runs these show and hide calls at once,
        // around the synchronous asset parse.
        showProgress();
        listType = new TypeToken<ArrayList<district>>() {
        }.getType();
        // If readDistrictJson returns null, Gson returns null here and districts becomes null.
        districts = jsonHelper.fromJson(readDistrictJson(), listType);
        Fragment district2Fragment = new district2Fragment();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.right_left, R.anim.left_out_1, R.anim.left_left, R.anim.right_out_1);
        transaction.replace(R.id.content, district2Fragment);
        // Named district on the back stack. Back from this screen pops the transaction unless
        // currentFragment makes onBackPressed finish instead.
        transaction.addToBackStack("district");
        transaction.commit();
        hideProgress();
        refreshAds();
        new BannerAdLoader(context, adView).loadBanner();
    }

    /**
     * Mirrors showProgress: posted to the UI thread, skipped while finishing, and it only
     * dismisses a dialog that is showing.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) { // Check if Activity is not finishing
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Reads the whole district.json asset into a buffer sized by available() and decodes it as
     * UTF-8. It returns null on any IOException.
     */
    public String readDistrictJson() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("district.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Records the district pick, then asks for the tahsil master of that district with an empty
     * tehsilCode. The tahsil fragment is pushed only once a non-null body arrives.
     */
    @Override
    public void onDistrictPicked(int index) {
        districtIndex = index;
        districtName = ((district) districts.get(index)).getName();
        districtCode = ((district) districts.get(index)).getCensusCode();
        showProgress();
        // For a census code of 12 the query reads type=tehsilmaster&districtCode=12&tehsilCode=.
        currentCall = NicClient.getService().query("type=tehsilmaster&districtCode=" + districtCode + "&tehsilCode=");
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            // If the body is not JSON or lacks "data", the list stays empty.
                            // Either way the tahsil fragment is still pushed.
                            tahsils.clear();
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            String strData = jsonObject.getJSONArray("data").toString();
                            Type listType = new TypeToken<ArrayList<tahsil>>() {
                            }.getType();
                            tahsils = jsonHelper.fromJson(strData, listType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Fragment tahsil2Fragment = new tahsil2Fragment();
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.right_left, R.anim.left_out_1, R.anim.left_left, R.anim.right_out_1);
                        transaction.replace(R.id.content, tahsil2Fragment);
                        transaction.addToBackStack("tahsil");
                        transaction.commit();
                        hideProgress();
                    } else {
                        hideProgress();
                        UiUtils.showToast(context, "सर्वर से कनेक्शन करने में असमर्थ। कृपया कुछ देर बाद प्रयास करें।");
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                hideProgress();
                t.printStackTrace();
                UiUtils.showToast(context, "सर्वर से कनेक्शन करने में असमर्थ। कृपया कुछ देर बाद प्रयास करें।");
            }
        });
    }

    /**
     * Pushes the name list under the back stack name name and loads another banner into adView.
     */
    public void showNameFragment() {
        Fragment name2Fragment = new name2Fragment();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.right_left, R.anim.left_out_1, R.anim.left_left, R.anim.right_out_1);
        transaction.replace(R.id.content, name2Fragment);
        transaction.addToBackStack("name");
        transaction.commit();
        new BannerAdLoader(context, adView).loadBanner();
    }

    /**
     * Records which kind of list is being fetched so the later pick can be read correctly. A type
     * other than 1, 2 or 3 starts nothing.
     */
    @Override
    public void onSearch(int type, String parameter) {
        switch (type) {
            case 1:
                selectionLevel = 1;
                fetchKhataList();
                break;
            case 2:
                selectionLevel = 2;
                fetchKhasraList();
                break;
            case 3:
                selectionLevel = 3;
                fetchOwners();
        }
    }

    /**
     * Offered after a khasra pick. Report looks up the khata of that khasra and runs the PDF
     * chain, while map opens WebMapActivity with _Map added to recordTitle.
     */
    public void showOptionsDialog(Context ctx) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_dialog);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
        ConstraintLayout reportLayout = (ConstraintLayout) dialog.findViewById(R.id.reportLayout);
        ConstraintLayout mapLayout = (ConstraintLayout) dialog.findViewById(R.id.mapLayout);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fetchKhataForKhasra();
            }
        });
        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordTitle = recordTitle + "_Map";
                dialog.dismiss();
                Intent mapActIntent = new Intent(Main2Activity.this, WebMapActivity.class);
                startActivity(mapActIntent);
            }
        });
        dialog.show();
        // The dialog fills the screen width, and its height wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The flag is set before the tab opens, so onResume can tell that the return comes from this
     * tab.
     */
    public void onDataLoaded() {
        refreshPending = true;
        UiUtils.openCustomTab(context);
    }

    /**
     * Sends popup windows opened by the main page into the second WebView and answers the page's
     * confirm dialogs without user input.
     */
    private class PopupChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A temporary child WebView is handed back through the WebViewTransport, and
            // sendToTarget completes the window creation the page asked for.
            WebView newWebView = new WebView(Main2Activity.this);
            // Here is the main part for managing dynamically created web views.
            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();

            // The child's first navigation is caught. Returning true stops the child loading it,
            // and the URL is loaded in the second view instead.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showProgress();
                            secondWebView.loadUrl(url);
                            // The child has served its one navigation.
                            mainWebView.removeView(newWebView);
                            newWebView.destroy();
                        }
                    });

                    return true;
                }
            });

            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Only this confirm dialog of the page is accepted automatically
            if (message.equalsIgnoreCase("क्या आप सूचनार्थ नकल निकालने हेतु प्रेषित है")) {
                result.confirm();
            } else {
                result.cancel();
            }
            // Returning true suppresses the WebView's own confirm dialog for every message; those
            // not matched above are answered with cancel.
            return true;
        }
    }

    /**
     * Starting the name ad load here gives it time to be ready before the user reaches the name
     * list.
     */
    public void showVillageFragment() {
        Fragment village2Fragment = new village2Fragment();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.right_left, R.anim.left_out_1, R.anim.left_left, R.anim.right_out_1);
        transaction.replace(R.id.content, village2Fragment);
        transaction.addToBackStack("village");
        transaction.commit();
        nameAd.loadAd();
    }

    public void refreshAds() {
    }

    /**
     * Same pattern as onDistrictPicked one level down: it stores the pick, asks for the village
     * master of the district and tahsil, and pushes the village list on a non-null body.
     */
    @Override
    public void onTahsilPicked(int index) {
        tahsilName = ((tahsil) tahsils.get(index)).getName();
        tahsilCode = ((tahsil) tahsils.get(index)).getCensusCode();
        tahsilIndex = index;
        showProgress();
        currentCall = NicClient.getService().query("type=VillageMaster&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode);
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            // Same rule as for tahsils: not-JSON or missing "data" leaves the
                            // list empty.
                            villages.clear();
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            String strData = jsonObject.getJSONArray("data").toString();
                            Type listType = new TypeToken<ArrayList<village>>() {
                            }.getType();
                            villages = jsonHelper.fromJson(strData, listType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        showVillageScreen();
                        hideProgress();
                    } else {
                        // Here a null body only logs. The progress dialog stays until cancelled.
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                hideProgress();
                t.printStackTrace();
                UiUtils.showToast(context, "सर्वर से कनेक्शन करने में असमर्थ। कृपया कुछ देर बाद प्रयास करें।");
            }
        });
    }

    /**
     * A thin entry point that shows the village list.
     */
    public void showVillageScreen() {
        showVillageFragment();
    }

    /**
     * Handles the single-argument pick, the village. It stores name, code and index, then pushes
     * the search screen where the list type is chosen.
     */
    @Override
    public void onSelect(int index) {
        villageName = ((village) villages.get(index)).getName();
        // Joining with an empty string gives a String whatever type getCensusCode returns.
        villageCode = "" + ((village) villages.get(index)).getCensusCode();
        villageIndex = index;
        Fragment search2Fragment = new search2Fragment();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.right_left, R.anim.left_out_1, R.anim.left_left, R.anim.right_out_1);
        transaction.replace(R.id.content, search2Fragment);
        transaction.addToBackStack("search");
        transaction.commit();
    }

    /**
     * Opens the saved-files screen with the show_ad extra.
     */
    public void openSavedList() {
        Intent intent = new Intent(this, savedActivity.class).putExtra("show_ad", "true");
        startActivity(intent);
    }

    /**
     * Requests the khata list of the picked village. Each element adds its khata to codes and its
     * owner detail to labels.
     */
    public void fetchKhataList() {
        showProgress();
        currentCall = NicClient.getService()
                .query("type=KhataList&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode + "&villageCode=" + villageCode);
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            // Cleared before parsing, so a body that is not JSON leaves no
                            // codes or labels of an earlier search.
                            codes.clear();
                            labels.clear();
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj;
                                try {
                                    obj = jsonArray.getJSONObject(i);
                                    // Both values are read before either is added, so an element
                                    // missing a field adds nothing and the two lists stay the same
                                    // length.
                                    String ownerDetail = obj.getString("ownerdtl").trim();
                                    String khata = obj.getString("khata").trim();
                                    codes.add(khata);
                                    labels.add(ownerDetail);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called even when parsing failed, so the list screen may open with empty
                        // lists.
                        onDataLoaded();
                        hideProgress();
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks for owner details with khata=0 and khasra=0 and parses the data array into owners with
     * Gson.
     */
    public void fetchOwners() {
        showProgress();
        currentCall = NicClient.getService()
                .query("type=OwnerDetails&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode + "&villageCode=" + villageCode + "&khata=0&khasra=0");
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            String strData = jsonObject.getJSONArray("data").toString();
                            Type listType = new TypeToken<ArrayList<owner>>() {
                            }.getType();
                            owners = jsonHelper.fromJson(strData, listType);
                            // Here, unlike the khata and khasra lists, the list screen opens only
                            // after a successful parse.
                            onDataLoaded();
                            hideProgress();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * First step of the PDF chain. Each step stores its data array as text and starts the next:
     * owner, then note, then khasra details, then generatePdfLink. A failure at any step stops the
     * chain at that step.
     */
    public void fetchOwnerDetails() {
        showProgress();
        currentCall = NicClient.getService()
                .query("type=OwnerDetails&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode + "&villageCode=" + villageCode + "&khata=" + khataCode + "&khasra=0");
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            ownerJson = jsonObject.getJSONArray("data").toString();
                            fetchNoteDetails();
                        } catch (JSONException e) {
                            hideProgress();
                            e.printStackTrace();
                            // Of the chain steps, only this one shows a toast and closes the
                            // progress dialog on a parse error.
                            UiUtils.showToast(context, "सर्वर से कनेक्शन करने में असमर्थ। कृपया कुछ देर बाद प्रयास करें।");
                        }
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Second step: it stores the note array for the same khata and moves on to the khasra details.
     */
    public void fetchNoteDetails() {
        showProgress();
        currentCall = NicClient.getService()
                .query("type=NoteDetails&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode + "&villageCode=" + villageCode + "&khata=" + khataCode);
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            noteJson = jsonObject.getJSONArray("data").toString();
                            fetchKhasraDetails();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Third step: it fetches the khasra details of the khata with khasra=0 and then asks for the
     * PDF link.
     */
    public void fetchKhasraDetails() {
        showProgress();
        currentCall = NicClient.getService()
                .query("type=Khasradetailsofkhata&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode + "&villageCode=" + villageCode + "&khata=" + khataCode + "&khasra=0");
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                try {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) response.body());
                            khasraJson = jsonObject.getJSONArray("data").toString();
                            generatePdfLink();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Last step: it posts the three stored arrays, a geoData object made of the Gson forms of the
     * picked district, tahsil and village, and the khata and village codes. The link field of the
     * reply goes to PdfActivity as the data extra.
     */
    public void generatePdfLink() {
        showProgress();
        currentCall = NicClient.getService()
                .post("https://dharaa-api.rbaas.in/common_apis/generate_pdf",
                        "noteDetails=" + noteJson + "&app=common_man&type=jamabandi&khasraDetails=" + khasraJson + "&ownerDetails=" + ownerJson + "&geoData={\"district\":" + jsonHelper.toJson(districts.get(districtIndex)) + ",\"tehsil\":" + jsonHelper.toJson(tahsils.get(tahsilIndex)) + ",\"village\":" + jsonHelper.toJson(villages.get(villageIndex)) + "}&khata=" + khataCode + "&village=" + villageCode);
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject((String) response.body());
                        String link = jsonObject.getString("link");
                        Intent pdfIntent = new Intent(Main2Activity.this, PdfActivity.class);
                        pdfIntent.putExtra("data", link);
                        startActivity(pdfIntent);
                        hideProgress();
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Like fetchKhataList, but codes get each khasra and labels get its area as a double turned
     * into text, so an area of 2 becomes 2.0 and 0.25 stays 0.25.
     */
    public void fetchKhasraList() {
        showProgress();
        currentCall = NicClient.getService()
                .query("type=KhasraList&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode + "&villageCode=" + villageCode);
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            codes.clear();
                            labels.clear();
                            JSONObject jsonObject = new JSONObject(((String) response.body()));
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj;
                                try {
                                    obj = jsonArray.getJSONObject(i);
                                    String khasra = obj.getString("khasra").trim();
                                    String area = obj.getDouble("khasraarea") + "";
                                    codes.add(khasra);
                                    labels.add(area);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onDataLoaded();
                        hideProgress();
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Finds the khata that holds the picked khasra, then starts the owner, note and khasra chain
     * for it.
     */
    public void fetchKhataForKhasra() {
        showProgress();
        currentCall = NicClient.getService()
                .query("type=Khasradetail&districtCode=" + districtCode + "&tehsilCode=" + tahsilCode + "&villageCode=" + villageCode + "&khasra=" + khasraCode);
        currentCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(((String) response.body()));
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String khasra = jsonArray.getJSONObject(i).getString("khasra");
                                // The first case-insensitive match wins. With no match, khataCode
                                // keeps the "" set in onSelect, and the chain still starts.
                                if (khasra.equalsIgnoreCase(khasraCode)) {
                                    khataCode = jsonArray.getJSONObject(i).getString("khata");
                                    break;
                                }
                            }
                            fetchOwnerDetails();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("nullresp", ((String) response.body()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Only a return for pdfRequestCode that is not RESULT_OK calls refreshAds. Other results go
     * straight to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pdfRequestCode && resultCode != RESULT_OK) {
            refreshAds();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The request in flight is cancelled first, so its callback cannot push a fragment after the
     * user has gone back.
     */
    @Override
    public void onBackPressed() {
        if (currentCall != null) {
            currentCall.cancel();
        }
        if (currentFragment.equalsIgnoreCase("districtFragment")) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The flag is cleared before the fragment is shown, so each return from the custom tab adds
     * the name list once.
     */
    @Override
    protected void onResume() {
        if (refreshPending) {
            refreshPending = false;
            showNameFragment();
        }
        super.onResume();
    }

    /**
     * The floating button prints the WebView that is visible.
     */
    public void onSaveClicked() {
        saveCurrentPage();
    }

    /**
     * Reads the picked index according to selectionLevel. A khata pick starts the chain at once, a
     * khasra pick opens the options dialog, and an owner pick uses the owner's khata, or asks
     * which one when there are more. Every branch first blanks the stored JSON so that data from
     * an earlier chain is never posted.
     */
    @Override
    public void onSelect(int index, String name) {
        if (selectionLevel == 1) {
            khataCode = (String) codes.get(index);
            lastQuery = "";
            ownerJson = "";
            noteJson = "";
            khasraJson = "";
            fetchOwnerDetails();
        } else if (selectionLevel == 2) {
            khataCode = "";
            khasraCode = (String) codes.get(index);
            lastQuery = "";
            ownerJson = "";
            noteJson = "";
            khasraJson = "";
            showOptionsDialog(context);
        } else if (selectionLevel == 3) {
            khataCode = "";
            khasraCode = "";
            lastQuery = "";
            ownerJson = "";
            noteJson = "";
            khasraJson = "";
            if (((owner) owners.get(index)).getMoreKhata().size() > 0) {
                final AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("खाता नंबर चुनें");
                // The owner's main khata is listed first, then one row for each more-khata entry
                // that parses as JSON with a khata field; entries that fail are left out.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
                arrayAdapter.add("" + ((owner) owners.get(index)).getKhata());
                for  (int j = 0; j < ((owner) owners.get(index)).getMoreKhata().size(); j += 1){
                    try {
                        JSONObject khataJson = new JSONObject((String) ((owner) owners.get(index)).getMoreKhata().get(j));
                        arrayAdapter.add(khataJson.getString("khata"));
                    } catch (JSONException e) {
                    }
                }
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reading the adapter item, rather than indexing getMoreKhata, keeps the
                        // choice right even when some entries were left out.
                        khataCode = arrayAdapter.getItem(which);
                        // Each pick appends "_" plus the khata to recordTitle.
                        recordTitle = recordTitle + "_" + khataCode;
                        fetchOwnerDetails();
                    }
                });
                builder.show();
            } else {
                // Joining with an empty string turns getKhata's value into text for the query
                // strings.
                khataCode = "" + ((owner) owners.get(index)).getKhata();
                fetchOwnerDetails();
            }
        }
    }
}
