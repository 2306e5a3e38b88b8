/*
 * Drives a step-by-step land-record lookup: each level's choice triggers a form POST to a remote
 * scalar-data handler, whose HTML reply is parsed with Jsoup into a static option list, and the
 * next list fragment replaces the previous one. The levels are district, tahsil (2), ri (3), halka
 * (4), village (5), sheet (6) and then a plot-number search. The chosen names and codes live in
 * static fields that every later request concatenates, so each selection must happen in that
 * order. A confirmed plot opens WebMapActivity, and the floating button prints webview2 to a PDF
 * and records it in a local database table. One shared progress dialog and one cancellable current
 * call cover every network step.
 */
package com.mobile.rjkhata.map;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.LedgerDbHelper;
import app.main.PrefStore;
import app.main.UiUtils;
import pdf.PdfPrintHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.NicClient;
import com.mobile.rjkhata.R;
import com.mobile.rjkhata.model.Options;
import com.mobile.rjkhata.savedActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main3Activity extends AppCompatActivity
        implements district2Fragment.OnDistrictSelectedListener,
        tahsil2Fragment.TahsilSelectionListener,
        village2Fragment.VillageSelectionListener,
        search2Fragment.SearchListener,
        ri2Fragment.RiSelectionListener,
        halks2Fragment.OnHalkaSelectedListener,
        sheet2Fragment.SheetSelectionListener {

    static String lastFragmentName = "";
    /**
     * Chosen display names per level; static, so they outlive this activity instance and keep the
     * last choice until a new selection overwrites them.
     */
    public static String districtName = "";
    public static String villageName = "";
    public static String tahsilName = "";
    public static String riName = "";
    public static String halkaName = "";
    public static String sheetName = "";
    /**
     * Chosen codes per level, concatenated into every later request and into the map extra, so a
     * stale value from an earlier run is reused until the user reselects that level.
     */
    public static String districtCode = "";
    public static String villageCode = "";
    public static String tahsilCode = "";
    public static String riCode = "";
    public static String halkaCode = "";
    public static String sheetCode = "";
    public static String itemCode = "";
    /**
     * Backing lists for the list fragments; each load method clears its list before the request
     * and refills it from the response, and the selection callbacks index into them by the tapped
     * position.
     */
    static ArrayList<Options> districtOptions = new ArrayList<>();
    static ArrayList<Options> tahsilOptions = new ArrayList<>();
    static ArrayList<Options> villageOptions = new ArrayList<>();
    static ArrayList<Options> riOptions = new ArrayList<>();
    static ArrayList<Options> halkaOptions = new ArrayList<>();
    static ArrayList<Options> sheetOptions = new ArrayList<>();
    static List<Options> orderedSelectList = new ArrayList();
    static String updatePopupMessage = "";
    static String plotNo = "";
    /**
     * Holds only the "name=value" part of the session cookie captured in loadTahsils; it is left
     * unchanged when the response does not carry exactly one Set-Cookie header.
     */
    public static String cookieValue = "";
    public static String showAdFlag = "false";
    public int startIndex = 91;
    public final int maxCount = 10;
    String extraText = "";

    /**
     * firstInterstitialAd is loaded in onCreate and opens the RI list when dismissed;
     * secondInterstitialAd is loaded after a district pick and opens the web map when dismissed.
     */
    InterstitialManager firstInterstitialAd;
    InterstitialManager secondInterstitialAd;


    @BindView(R.id.bsave)
    FloatingActionButton fab;


    @BindView(R.id.linearlogin)
    ConstraintLayout linearLayout;

    @BindView(R.id.print)
    ImageView print;

    @BindView(R.id.tahsil1)
    TextView tahsil1;

    @BindView(R.id.village1)
    TextView village1;
    @BindView(R.id.dist1)
    TextView jilha1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.adView)
    LinearLayout adView;

    @BindView(R.id.fragment1_container)
    FrameLayout fragment1;

    @BindView(R.id.fragment2_container)
    FrameLayout fragment2;

    @BindView(R.id.webview)
    WebView webview;

    /**
     * The field names do not match the layout ids: webview2 is bound to R.id.webview3 and webview1
     * to R.id.webview2. webview2 is the one the floating button saves to PDF.
     */
    @BindView(R.id.webview3)
    WebView webview2;
    @BindView(R.id.webview2)
    WebView webview1;

    /**
     * Shared by every network step; showProgress and hideProgress guard it so repeated calls do
     * not stack dialogs.
     */
    ProgressDialog progressDialog;

    LedgerDbHelper dbHelper;
    PrefStore prefs;
    Context context;

    /**
     * Only the most recent request is kept, since each load method overwrites it; cancelling the
     * dialog can therefore stop only that request.
     */
    Call<String> currentCall;

    // Doubles single quotes so a value can be embedded in an SQL string literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Prints the given WebView to an A3 PDF in the app's files directory, then inserts or updates
     * the matching row in the saved table and opens the saved list. Progress is shown for the
     * whole print and hidden in both callbacks.
     */
    private void savePdf(final WebView webView) {
        try {
            // Slashes would act as path separators in the file name, so they become dashes. This
            // rewrites the static fields themselves, and the same dashed names are then stored in
            // the database.
            plotNo = plotNo.replaceAll("/", "-");
            villageName = villageName.replaceAll("/", "-");
            tahsilName = tahsilName.replaceAll("/", "-");

            // For plot "12/3", village "A" and tahsil "B" the name is "12-3::A::B", and the file
            // becomes "12-3::A::B.pdf". The same string is the lookup key in the saved table.
            final String fileName = plotNo + "::" + villageName + "::" + tahsilName;
            String jobName = getString(R.string.app_name) + " Document";

            // ISO A3 at 600 x 600 dpi with no margins, so the printed page is laid out at the
            // media's full size.
            PrintAttributes pdfPrintAttributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A3)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

            File file = this.getApplicationContext().getFilesDir();
            PdfPrintHelper printPDFHelper = new PdfPrintHelper(pdfPrintAttributes);
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);

            // getFilesDir normally exists already; the mkdirs call only covers the case where it
            // does not.
            String path = this.getApplicationContext().getFilesDir().getPath() + "/";
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            showProgress();
            // The callback runs after the adapter has written the whole file. Database work and
            // navigation happen only on success, so a failed print leaves the table untouched.
            printPDFHelper.print(printAdapter, file + "/" + fileName + ".pdf", new PdfPrintHelper.PrintCallback() {
                @Override
                public void onSuccess(String filePath) {
                    hideProgress();

                    // findIdByName returns "N" when no row has this name; any other value is
                    // treated as the row id and is put unquoted into the update's where clause.
                    String id = dbHelper.findIdByName(fileName);
                    // Saving the same plot, village and tahsil again updates the existing row
                    // rather than adding a duplicate, because the name is the same.
                    if (id.equalsIgnoreCase("N")) {
                        String query = "insert into saved(name,dist,tah,vil,type,photo) values('" + escapeSql(fileName) + "','" + escapeSql(districtName) + "','" + escapeSql(tahsilName) + "','" + escapeSql(villageName) + "','७/१२','" + escapeSql(fileName) + "');";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Saved...");

                    } else {
                        String query = "update saved set name='" + escapeSql(fileName) + "',dist='" + escapeSql(districtName) + "',tah='" + escapeSql(tahsilName) + "',vil='" + escapeSql(villageName) + "',type='७/१२',photo='" + escapeSql(fileName) + "' where id=" + id + ";";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Updated...");
                    }

                    // Runs after either branch, so the user lands on the saved list whether the
                    // row was inserted or updated.
                    openSavedListAfterSave();
                }

                @Override
                public void onFailure() {
                    hideProgress();
                    UiUtils.showToast(getApplicationContext(), "Error Please try Again !!!");
                }
            });
        } catch (Exception e) {
            // Exceptions thrown before printing starts are only logged, and no progress dialog is
            // left open because showProgress comes after the risky steps.
            e.printStackTrace();
            Log.v("Logs", "-------------- Error : " + e);
        }
    }


    /**
     * Dismisses the soft keyboard through the toolbar's window token; any failure, such as a
     * missing service, is ignored.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Stores the tapped RI's name and code, then fetches the halkas for district, tahsil and RI.
     * The position must be valid for the current riOptions.
     */
    @Override
    public void onRiSelected(int position) {
        showProgress();

        riName = riOptions.get(position).getName();
        riCode = riOptions.get(position).getValue();


        loadHalkas();
    }

    @Override
    public void onHalkaSelected(int position) {
        showProgress();

        halkaName = halkaOptions.get(position).getName();
        halkaCode = halkaOptions.get(position).getValue();


        loadVillages();
    }


    public void openRiFragment() {
        showRiFragment();
    }

    public void openMapView() {
        openWebMap();
    }


    /**
     * The district list is built with its arguments the other way round from the fetched lists, so
     * here the code comes from getName and the label from getValue, for example code "09" and
     * label "09 " plus the name.
     */
    @Override
    public void onDistrictSelected(int position) {
        showProgress();

        districtName = districtOptions.get(position).getValue();
        districtCode = districtOptions.get(position).getName();

        loadTahsils();
        // Preloads the ad whose dismissal opens the web map, so it has time to load while the user
        // is still choosing the lower levels.
        secondInterstitialAd.loadAd();
    }

    /**
     * Fills the fixed list of 33 districts locally with no network call, then shows the district
     * fragment after a 200 ms delay.
     */
    public void loadDistricts() {
        districtOptions.clear();

        districtOptions.add(new Options("01", "01 अजमेर"));
        districtOptions.add(new Options("02", "02 बीकानेर"));
        districtOptions.add(new Options("03", "03 चूरू"));
        districtOptions.add(new Options("04", "04 झूंझुनू"));
        districtOptions.add(new Options("05", "05 अलवर"));
        districtOptions.add(new Options("06", "06 \u092d\u0940\u0932\u0935\u093e\u0921\u093c\u093e"));
        districtOptions.add(new Options("07", "07 दौसा"));
        districtOptions.add(new Options("08", "08 \u092c\u093e\u0921\u093c\u092e\u0947\u0930"));
        districtOptions.add(new Options("09", "09 जयपुर"));
        districtOptions.add(new Options("10", "10 भरतपुर"));
        districtOptions.add(new Options("11", "11 \u092c\u0942\u0901\u0926\u0940"));
        districtOptions.add(new Options("12", "12 टोंक"));
        districtOptions.add(new Options("13", "13 धौलपुर"));
        districtOptions.add(new Options("14", "14 जोधपुर"));
        districtOptions.add(new Options("15", "15 जैसलमेर"));
        districtOptions.add(new Options("16", "16 पाली"));
        districtOptions.add(new Options("17", "17 \u091d\u093e\u0932\u093e\u0935\u093e\u0921\u093c"));
        districtOptions.add(new Options("18", "18 जालोर"));
        districtOptions.add(new Options("19", "19 सिरोही"));
        districtOptions.add(new Options("20", "20 \u0921\u0942\u0901\u0917\u0930\u092a\u0941\u0930"));
        districtOptions.add(new Options("21", "21 नागौर"));
        districtOptions.add(new Options("22", "22 \u091a\u093f\u0924\u094d\u0924\u094c\u0921\u093c\u0917\u0922\u093c"));
        districtOptions.add(new Options("23", "23 सीकर"));
        districtOptions.add(new Options("24", "24 \u092c\u093e\u0901\u0938\u0935\u093e\u0921\u093c\u093e"));
        districtOptions.add(new Options("25", "25 सवाईमाधोपुर"));
        districtOptions.add(new Options("26", "26 कोटा"));
        districtOptions.add(new Options("27", "27 उदयपुर"));
        districtOptions.add(new Options("28", "28 गंगानगर"));
        districtOptions.add(new Options("29", "29 \u092c\u093e\u0930\u093e\u0901"));
        districtOptions.add(new Options("30", "30 राजसमन्द"));
        districtOptions.add(new Options("31", "31 \u0939\u0928\u0941\u092e\u093e\u0928\u0917\u0922\u093c"));
        districtOptions.add(new Options("32", "32 करौली"));
        districtOptions.add(new Options("33", "33 प्रतापगढ"));

        // The Handler is created on the main thread from onCreate, so the delayed Runnable already
        // runs there, and runOnUiThread executes its body immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        district2Fragment fragment = new district2Fragment();

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

                        // No addToBackStack here, unlike every later level, so pressing back from
                        // the district list leaves the activity instead of returning to an empty
                        // container.
                        transaction.replace(R.id.fragment1_container, fragment);

                        transaction.commit();

                        hideProgress();
                    }
                });

            }
        }, 200);

    }


    /**
     * Requests level 4 (halkas) for district, tahsil and RI, then parses the options in the
     * reply's "level_4" element into halkaOptions and shows the halka fragment.
     */
    public void loadHalkas() {
        showProgress();

        NicClient.NicService apiService = NicClient.getService();
        halkaOptions.clear();

        // Each level request sends every earlier choice as a comma-joined list: level "2" sends
        // one value, "3" two, "4" three ("districtCode,tahsilCode,riCode"), "5" four and "6" five.
        // State is always "08".
        currentCall = apiService.postSelection("https://bhunaksha.rajasthan.gov.in/Viewmap/ScalarDatahandler", "08", "4", districtCode + "," + tahsilCode + "," + riCode, "2");


        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {


                        // Each option's value attribute becomes the code and its text becomes the
                        // name. If the reply has no element with this id, getElementById returns
                        // null, and the resulting exception is caught below and shown as a server
                        // error.
                        Elements ops = Jsoup.parse(response.body()).getElementById("level_4").getElementsByTag("option");

                        for (int i = 0; i < ops.size(); i++) {

                            String value = ops.get(i).val();
                            String name = ops.get(i).text();

                            halkaOptions.add(new Options(name, value));
                        }


                        halks2Fragment fragment = new halks2Fragment();
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.fragment1_container, fragment);
                        // Back-stack entries are named after the level, so back pops to the
                        // previous list with the reverse slide animations.
                        transaction.addToBackStack("halks");
                        transaction.commit();

                        hideProgress();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }

                } catch (Exception e) {
                    // Parse and fragment errors end up here, and showServerError also hides the
                    // progress dialog, so the UI never stays blocked.
                    e.printStackTrace();

                    showServerError();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // Network failure, and also a cancelled call (Retrofit reports cancellation
                // through onFailure), both show the error toast and hide progress.
                showServerError();
                t.printStackTrace();

            }
        });
    }


    /**
     * Asks the handler whether the chosen sheet has data for this plot: a JSON reply whose
     * has_data is "Y" in any case opens the map, and any other value shows a dialog.
     */
    public void checkPlotData(final String plotNo) {
        showProgress();


        NicClient.NicService apiService = NicClient.getService();

        // The six codes are joined with "%2C", an encoded comma, and end with a trailing one, so
        // for codes 01, 02, 03, 04, 05, 06 the levels parameter is
        // "01%2C02%2C03%2C04%2C05%2C06%2C".
        currentCall = apiService.get("https://bhunaksha.rajasthan.gov.in/Viewmap/ScalarDatahandler?OP=5&state=08&levels=" + districtCode + "%2C" + tahsilCode + "%2C" + riCode + "%2C" + halkaCode + "%2C" + villageCode + "%2C" + sheetCode + "%2C&plotno=" + plotNo);
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonResponse = new JSONObject(response.body());
                        // getString throws if the key is missing, which goes to the catch block as
                        // a server error.
                        String hasData = jsonResponse.getString("has_data");

                        // On success the progress dialog is closed by openWebMap via openMapView.
                        if (hasData.equalsIgnoreCase("Y")) {
                            openMapView();
                        } else {

                            // Progress stays visible behind this dialog and is hidden only when OK
                            // is pressed.
                            new AlertDialog.Builder(context)
                                    .setTitle("Data not found !!!")
                                    .setMessage("No Data available for plot no " + plotNo + "...")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            hideProgress();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                showServerError();
                t.printStackTrace();
            }
        });

    }


    /**
     * Requests level 3 (RIs) for district and tahsil. The RI fragment is shown via openRiFragment,
     * and showRiFragment hides the progress dialog.
     */
    public void loadRis() {
        showProgress();


        NicClient.NicService apiService = NicClient.getService();
        riOptions.clear();

        currentCall = apiService.postSelection("https://bhunaksha.rajasthan.gov.in/Viewmap/ScalarDatahandler", "08", "3", districtCode + "," + tahsilCode, "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {

                        Elements ops = Jsoup.parse(response.body()).getElementById("level_3").getElementsByTag("option");

                        for (int i = 0; i < ops.size(); i++) {

                            String value = ops.get(i).val();
                            String name = ops.get(i).text();

                            riOptions.add(new Options(name, value));
                        }


                        // The same showRiFragment path is used when the first interstitial ad is
                        // dismissed.
                        openRiFragment();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                showServerError();
                t.printStackTrace();
            }
        });

    }


    /**
     * Requests level 6 (sheets) for the first five codes. A single sheet is chosen automatically
     * and the search screen opens directly; otherwise the sheet list is shown.
     */
    public void loadSheetsOrSearch() {
        showProgress();


        NicClient.NicService apiService = NicClient.getService();
        sheetOptions.clear();

        currentCall = apiService.postSelection("https://bhunaksha.rajasthan.gov.in/Viewmap/ScalarDatahandler", "08", "6", districtCode + "," + tahsilCode + "," + riCode + "," + halkaCode + "," + villageCode, "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {


                        Elements ops = Jsoup.parse(response.body()).getElementById("level_6").getElementsByTag("option");

                        for (int i = 0; i < ops.size(); i++) {

                            String value = ops.get(i).val();
                            String name = ops.get(i).text();

                            sheetOptions.add(new Options(name, value));
                        }


                        // Exactly one option skips the sheet list, so sheetName and sheetCode are
                        // set here rather than in onSheetSelected.
                        if (sheetOptions.size() == 1) {
                            sheetName = sheetOptions.get(0).getName();
                            sheetCode = sheetOptions.get(0).getValue();

                            search2Fragment fragment = new search2Fragment();

                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                            transaction.replace(R.id.fragment1_container, fragment);
                            transaction.addToBackStack("search");
                            transaction.commit();
                        } else {
                            // Zero options also land here, giving an empty sheet list.
                            sheet2Fragment fragment = new sheet2Fragment();

                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                            transaction.replace(R.id.fragment1_container, fragment);
                            transaction.addToBackStack("sheet");
                            transaction.commit();
                        }


                        hideProgress();

                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                showServerError();
                t.printStackTrace();
            }
        });

    }


    /**
     * Requests level 2 (tahsils) for the chosen district. It is the only load that also captures
     * the session cookie from the reply.
     */
    public void loadTahsils() {
        showProgress();


        NicClient.NicService apiService = NicClient.getService();
        tahsilOptions.clear();

        currentCall = apiService.postSelection("https://bhunaksha.rajasthan.gov.in/Viewmap/ScalarDatahandler", "08", "2", districtCode, "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {

                        // values returns every Set-Cookie header. With none or several,
                        // cookieValue keeps its previous value.
                        List<String> cookies = response.headers().values("Set-Cookie");

                        if (cookies.size() == 1) {
                            cookieValue = cookies.get(0);
                            // Keeps only the part before the first ";", so "id=abc; Path=/"
                            // becomes "id=abc".
                            cookieValue = cookieValue.split(";")[0];
                        }

                        Elements ops = Jsoup.parse(response.body()).getElementById("level_2").getElementsByTag("option");

                        for (int i = 0; i < ops.size(); i++) {

                            String value = ops.get(i).val();
                            String name = ops.get(i).text();

                            tahsilOptions.add(new Options(name, value));
                        }


                        tahsil2Fragment fragment = new tahsil2Fragment();

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.fragment1_container, fragment);
                        transaction.addToBackStack("tahsil");
                        transaction.commit();


                        hideProgress();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                showServerError();
                t.printStackTrace();
            }
        });

    }


    /**
     * Requests level 5 (villages) for district, tahsil, RI and halka, fills villageOptions and
     * shows the village fragment.
     */
    public void loadVillages() {
        showProgress();


        NicClient.NicService apiService = NicClient.getService();
        villageOptions.clear();

        currentCall = apiService.postSelection("https://bhunaksha.rajasthan.gov.in/Viewmap/ScalarDatahandler", "08", "5", districtCode + "," + tahsilCode + "," + riCode + "," + halkaCode, "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {


                        Elements ops = Jsoup.parse(response.body()).getElementById("level_5").getElementsByTag("option");

                        for (int i = 0; i < ops.size(); i++) {

                            String value = ops.get(i).val();
                            String name = ops.get(i).text();

                            villageOptions.add(new Options(name, value));
                        }


                        village2Fragment fragment = new village2Fragment();

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                        transaction.replace(R.id.fragment1_container, fragment);
                        transaction.addToBackStack("village");
                        transaction.commit();


                        hideProgress();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                showServerError();
                t.printStackTrace();

            }
        });

    }


    /**
     * When the map overlay (fab or fragment2) is showing, back closes it and reveals the list
     * container instead of popping a fragment.
     */
    @Override
    public void onBackPressed() {

        // The overlay is detected only by visibility, so whichever of fab or fragment2 is visible
        // triggers the same reset of webview2, fab and both containers.
        if (fab.getVisibility() == View.VISIBLE || fragment2.getVisibility() == View.VISIBLE) {
            webview2.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);

            fragment2.setVisibility(View.GONE);
            fragment1.setVisibility(View.VISIBLE);
        } else {
            // Every branch calls the default handler, which pops the named fragment back stack or
            // finishes the activity once the district list is reached.
            if (lastFragmentName != null) {
                if (lastFragmentName.equalsIgnoreCase("districtFragment")) {
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }

    }

    /**
     * Posts to the UI thread so network callbacks and other threads can call it; it skips a
     * finishing activity, whose window can no longer host dialog changes.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The cast relies on context being set to this activity in onCreate before any
                // progress call.
                if (!((Activity) context).isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Shows the RI list. It is reached from loadRis after a successful fetch and from the first
     * ad's dismissal, and in both cases it clears the progress dialog.
     */
    public void showRiFragment() {

        ri2Fragment fragment = new ri2Fragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment1_container, fragment);
        transaction.addToBackStack("ri");
        transaction.commit();


        hideProgress();
    }

    /**
     * Opens the map screen with the concatenated codes and the stored plot number, then hides the
     * progress dialog left over from checkPlotData.
     */
    public void openWebMap() {
        Intent intent = new Intent(this, WebMapActivity.class);
        // The "gis" extra joins the six chosen values with no separator, in hierarchy order from
        // districtCode down to sheetCode. A code that changes length shifts every later code in
        // it.
        intent.putExtra("gis", districtCode + tahsilCode + riCode + halkaCode + villageCode + sheetCode);
        intent.putExtra("plot", plotNo);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        hideProgress();
    }

    /**
     * Binds views, sets up the ads, database, prefs, the three WebViews and the progress dialog,
     * then starts the flow with the district list. ButterKnife.bind must come first because the
     * later steps use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ButterKnife.bind(this);
        this.context = this;


        // onError calls onAdClosed on the manager, whose effect is not shown here. Only a
        // dismissal opens the RI list and reloads the ad.
        InterstitialAdListener firstAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                showRiFragment();
                firstInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                firstInterstitialAd.onAdClosed();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
        // Created with context already set, and loaded at once so an ad can be ready before the RI
        // step.
        firstInterstitialAd = new InterstitialManager(context, firstAdListener);
        firstInterstitialAd.loadAd();


        InterstitialAdListener secondAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the second ad continues to the map and reloads it, so every later
                // plot search can use a fresh ad.
                openWebMap();
                secondInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                secondInterstitialAd.onAdClosed();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        };
        secondInterstitialAd = new InterstitialManager(context, secondAdListener);


        dbHelper = new LedgerDbHelper(this);
        prefs = new PrefStore(this.context);
        {
            // The three WebViews get the same setup: JavaScript and DOM storage on, no cache, wide
            // viewport with overview mode, hardware layers and multiple-window support. Only
            // webview2 turns on the built-in zoom controls.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new MapWebViewClient());
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            WebSettings webSettings = webview.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webview.setScrollbarFadingEnabled(true);

            webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webview.setWebChromeClient(new WebChromeClient());
            webview.getSettings().setSupportMultipleWindows(true);
        }


        {
            webview2.getSettings().setJavaScriptEnabled(true);
            webview2.setWebViewClient(new MapWebViewClient());
            webview2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            WebSettings webSettings = webview2.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            // Built-in zoom is enabled only on webview2, the one that is saved as a PDF.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webview2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webview2.setScrollbarFadingEnabled(true);

            webview2.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webview2.setWebChromeClient(new WebChromeClient());
            webview2.getSettings().setSupportMultipleWindows(true);
        }


        {
            webview1.getSettings().setJavaScriptEnabled(true);
            webview1.setWebViewClient(new MapWebViewClient());
            webview1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            WebSettings webSettings = webview1.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webview1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webview1.setScrollbarFadingEnabled(true);

            webview1.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            webview1.setWebChromeClient(new WebChromeClient());
            webview1.getSettings().setSupportMultipleWindows(true);
        }


        // The message is fixed Hindi text. Touching outside does not close the dialog, but the
        // back key cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें ...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        // Cancelling stops only the request stored in currentCall. Retrofit then calls that
        // request's onFailure, which shows the server-error toast.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This will stop loading if dialog is cancelled
                if (currentCall != null) {
                    currentCall.cancel();
                }
            }
        });


        // The toolbar's navigation icon behaves exactly like the system back key, overlay handling
        // included.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Saves whatever webview2 currently shows, using the static plot, village and tahsil names
        // for the file name.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePdf(webview2);
            }
        });


        // Starts the selection flow; the district fragment is not placed on the back stack.
        loadDistricts();


        new BannerAdLoader(this.context, adView).loadBanner();


    }


    /**
     * The print icon opens the saved-documents list with the show_ad extra set to "true", the same
     * as openSavedList.
     */
    @OnClick({R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.print:


                Intent intent = new Intent(this, savedActivity.class);
                intent.putExtra("show_ad", "true");
                startActivity(intent);

                break;
        }
    }

    /**
     * Like hideProgress, it posts to the UI thread and skips finishing activities. The isShowing
     * check makes repeated calls harmless, such as a selection callback and its load method both
     * calling it.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!((Activity) context).isFinishing()) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
    }


    public void openSavedList() {
        Intent intent = new Intent(this, savedActivity.class);
        intent.putExtra("show_ad", "true");
        startActivity(intent);
    }

    /**
     * Called after a PDF is stored, so that flow has its own entry point separate from the print
     * icon.
     */
    public void openSavedListAfterSave() {
        openSavedList();
    }


    /**
     * Stores the tapped village and loads the sheets, which may skip straight to the search screen
     * when there is only one sheet.
     */
    @Override
    public void onVillageSelected(int position) {
        showProgress();

        villageName = villageOptions.get(position).getName();
        villageCode = villageOptions.get(position).getValue();


        loadSheetsOrSearch();
    }

    /**
     * Stores the tapped tahsil and loads the RIs for the current district and tahsil.
     */
    @Override
    public void onTahsilSelected(int position) {
        showProgress();

        tahsilName = tahsilOptions.get(position).getName();
        tahsilCode = tahsilOptions.get(position).getValue();

        loadRis();
    }


    /**
     * Stores the plot number in the static field before the check, because openWebMap and savePdf
     * read it from there later.
     */
    @Override
    public void onSearchRequested(int position, String plotNumber) {
        showProgress();
        hideKeyboard();
        plotNo = plotNumber;
        checkPlotData(plotNumber);
    }

    /**
     * Passes page events to the default WebViewClient behaviour. Having a client set at all keeps
     * link navigation inside the WebView rather than an external browser.
     */
    private class MapWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        /**
         * The default implementation returns false, which lets the WebView load the requested URL
         * itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }


    }

    /**
     * Used by every network step for null bodies, parse errors and failures; it shows a fixed
     * toast and releases the progress dialog.
     */
    public void showServerError() {
        UiUtils.showToast(context, "सर्वर कनेक्टिविटी की समस्या लगती है। कृपया पुनः प्रयास करें !!!");
        hideProgress();
    }

    /**
     * No request is needed here, so it skips showProgress: it records the sheet, shows the search
     * fragment and reloads the banner ad.
     */
    @Override
    public void onSheetSelected(int position) {


        sheetName = sheetOptions.get(position).getName();
        sheetCode = sheetOptions.get(position).getValue();

        search2Fragment fragment = new search2Fragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment1_container, fragment);
        transaction.addToBackStack("search");
        transaction.commit();


        // A new loader is created on each sheet pick, which requests another banner in the same
        // adView container.
        new BannerAdLoader(this.context, adView).loadBanner();
    }
}
