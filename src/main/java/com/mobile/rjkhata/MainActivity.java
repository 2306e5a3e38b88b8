/*
 * Drives a public land-record web form inside a WebView and turns its district, tahsil and village
 * choices into native fragment screens, then saves the resulting record page as a PDF. A script
 * makes the page send its HTML to HtmlBridge.processHTML, which branches on the shared loadStep
 * field. One kind of branch starts a polling method that waits for the page, sets the next step
 * and asks for the HTML again. The other kind parses options into the static lists and shows the
 * matching fragment. Fragment callbacks write the user's choice into the page by script and
 * restart this chain at a later step. Printing renders the visible WebView to a PDF in app storage
 * and records it in the saved table, and back navigation goes through an interstitial ad before
 * finishing.
 */
package com.mobile.rjkhata;

import app.main.BannerAdLoader;
import app.main.InterstitialManager;
import app.main.LedgerDbHelper;
import app.main.UiUtils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PrintAttributes;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.rjkhata.model.Options;

import ads.AdError2;
import ads.AdEventListener;
import interstitial.InterstitialAdHandle;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pdf.PdfPrintHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Receives the selection callbacks of the district, tahsil and village fragments. Most of its
 * state is static, so every instance of this activity sees the same views, lists and selections.
 */
public class MainActivity extends AppCompatActivity implements districtFragment.DistrictSelectedListener, tahsilFragment.CategorySelectListener, villageFragment.VillageCallbacks {
    /**
     * mainWebView holds the form that every script targets, and listWebView shows pages that the
     * form opens in new windows. Each display switch sets these two and fragmentContainer
     * together, so that one of the three is visible.
     */
    public static WebView mainWebView, listWebView;
    public static FrameLayout fragmentContainer;
    public static FragmentManager fragmentManager;
    /**
     * Set to 1 or 2 by onRadioTypeSelected to record which page radio was clicked, and starts at
     * 2.
     */
    static int selectionMode = 2;
    public static String currentFragmentName = "";
    static ProgressDialog progressDialog;
    /**
     * Request code passed to the immediate update flow and matched again in onActivityResult.
     */
    public static int updateRequestCode = 91;
    /**
     * Filled by HtmlBridge from the page dropdowns without their first two options, and indexed by
     * the position strings that the fragments pass back.
     */
    static ArrayList<Options> districtOptions = new ArrayList<>();
    static ArrayList<Options> tahsilOptions = new ArrayList<>();
    /**
     * Parallel lists: villageNames.get(i) is the text of the i-th village list item, and
     * villageIndices.get(i) is i as a string.
     */
    static ArrayList villageNames = new ArrayList();
    static ArrayList villageIndices = new ArrayList();
    /**
     * In this file these are only read, when a saved PDF is written into the saved table.
     */
    static String selectedDistrict = "", selectedVillage = "", selectedTahsil = "";
    static int pageState = 0;
    @BindView(2131296361)
    LinearLayout adView;
    @BindView(2131296380)
    FloatingActionButton fab;
    Context context;
    @BindView(2131296455)
    ConstraintLayout mainLayout;
    @BindView(2131296527)
    ImageView print2;

    LedgerDbHelper dbHelper;
    @BindView(2131296669)
    Toolbar toolbar;
    MyApplication app;
    InterstitialManager adManager;
    /**
     * Chooses the branch of processHTML: 0 waits for districts, 1 parses districts, 2 waits for
     * tahsils, 3 parses tahsils, 4 waits for the village list and 5 parses it. It is always set
     * just before the processHTML call whose branch it selects.
     */
    int loadStep = 0;

    /**
     * ButterKnife routes clicks from two bound views here. Only print2 is handled; a click from
     * any other view falls through and does nothing.
     */
    @OnClick({2131296445, 2131296756})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.print2) {
            // Passes show_ad as "true" here, while openSavedActivity after a save passes "false".
            startActivity(new Intent(MainActivity.this, savedActivity.class).putExtra("show_ad", "true"));
            return;
        }

    }

    /**
     * Prints mainWebView while it is visible and listWebView otherwise, so the PDF matches
     * whichever page the user is looking at.
     */
    private void printCurrentWebView() {
        if (mainWebView.getVisibility() == View.VISIBLE) {
            printWebView(mainWebView);
        } else {
            printWebView(listWebView);
        }
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private void printWebView(WebView webView) {
        try {

            // The file name is the date in dd-MM-yyyy form, three spaces, the time in HH:mm:ss
            // form, and ".pdf". The same dateTime string is also the lookup key and the name and
            // photo columns, so two prints within one second share one row.
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

            String dateTime = "" + date + "   " + time;
            String title = getString(R.string.app_name) + " Document";
            // pdfENDocDir and pdfFilePathDirectory both point at the app's files directory. The
            // mkdirs check creates it if it is missing, before the PDF is written there.
            File pdfENDocDir = new File(getApplicationContext().getFilesDir(), "");
            String pdfFilePath = getApplicationContext().getFilesDir().getPath() + "/";
            File pdfFilePathDirectory = new File(pdfFilePath);

            /** check whether the directory exists */
            if (!pdfFilePathDirectory.exists()) {
                pdfFilePathDirectory.mkdirs();
            }

            // The PDF is A4 at 600 by 600 dpi with no margins.
            PrintAttributes printAttributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();

            PdfPrintHelper pdfPrintHelper = new PdfPrintHelper(printAttributes);
            // The dialog is shown before the asynchronous print starts, and each callback hides it
            // again.
            showProgressDialog();
            pdfPrintHelper.print(webView.createPrintDocumentAdapter(title), pdfENDocDir + "/" + dateTime + ".pdf", new PdfPrintHelper.PrintCallback() {
                @Override
                public void onSuccess(String message) {

                    hideProgressDialog();
                    // A result of "N" means no saved row has this name, so a row is inserted. Any
                    // other value is taken as the row id and that row is updated.
                    String id = dbHelper.findIdByName(dateTime);
                    String query;
                    if (id.equalsIgnoreCase("N")) {
                        // The selected names pass through escapeSql, so a quote inside one, for
                        // example a'b becoming a''b, keeps the SQL literal closed. dateTime holds
                        // no quote and is concatenated as it is.
                        query = "insert into saved(name,dist,tah,vil,type,photo) values(" + "'" + dateTime + "','" + escapeSql(selectedDistrict) + "','" + escapeSql(selectedTahsil) + "','" + escapeSql(selectedVillage) + "','\u096d/\u0967\u0968','" + dateTime + "');";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Saved...");
                    } else {
                        query = "update saved set name='" + dateTime + "'," + "dist='" + escapeSql(selectedDistrict) + "',tah='" + escapeSql(selectedTahsil) + "',vil='" + escapeSql(selectedVillage) + "',type='\u096d/\u0967\u0968',photo='" + dateTime + "' where id=" + id + ";";
                        dbHelper.execSql(query);
                        UiUtils.showToast(getApplicationContext(), "File Updated...");
                    }
                    // Opens the saved list right after the row is written, for both the insert and
                    // the update path.
                    openSavedActivity();
                }

                @Override
                public void onFailure() {
                    hideProgressDialog();
                    UiUtils.showToast(getApplicationContext(), "Error Please try Again !!!");
                }
            });

        } catch (Exception ex) {
            // Exceptions raised while setting up the print are logged and otherwise swallowed.
            ex.printStackTrace();
            Log.v("Logs", "-------------- Error : " + ex);
        }
    }

    /**
     * Starts the full-screen update flow only when an update is available and the immediate type
     * is allowed. In every other case it does nothing.
     */
    private void startUpdateFlow(AppUpdateManager appUpdateManager, AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // The outcome comes back to onActivityResult under updateRequestCode.
                appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, updateRequestCode);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each radio, once checked, selects the matching radio on the page, runs the page's
     * redirectToPage, hides the site header and nav, brings mainWebView to the front and closes
     * the dialog.
     */
    public void showLoginOptionsDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.answer_sheet_popup);
        // Touching outside does not close the dialog. Only the close image or a radio choice
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        ImageView close = dialog.findViewById(R.id.imgClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        RadioGroup radioGroup = dialog.findViewById(R.id.optionGp);
        RadioButton radioButton1 = dialog.findViewById(R.id.radioButton1);
        RadioButton radioButton2 = dialog.findViewById(R.id.radioButton2);

        radioButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Setting checked from a script does not run the element's click handler, so
                    // the next line calls onclick() explicitly.
                    mainWebView.loadUrl("javascript:(function() {document.getElementById('ctl00_ContentPlaceHolder1_Khate_se').checked=true})()");
                    mainWebView.loadUrl("javascript:(function() { document.getElementById('ctl00_ContentPlaceHolder1_Khate_se').onclick()})()");

                    mainWebView.loadUrl("javascript:redirectToPage()");

                    mainWebView.loadUrl("javascript:(function() {document.getElementsByClassName('header-head')[0].style.display='none';document.getElementsByClassName('nav')[0].style.display='none'})()");

                    fragmentContainer.setVisibility(View.GONE);
                    mainWebView.setVisibility(View.VISIBLE);
                    listWebView.setVisibility(View.GONE);

                    // Hides the dialog that onVillageSelected showed before this dialog appeared.
                    hideProgressDialog();
                    dialog.dismiss();
                }
            }
        });

        radioButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mainWebView.loadUrl("javascript:(function() { document.getElementById('ctl00_ContentPlaceHolder1_Mutation_se').checked=true})()");
                    mainWebView.loadUrl("javascript:(function() { document.getElementById('ctl00_ContentPlaceHolder1_Mutation_se').onclick()})()");
                    mainWebView.loadUrl("javascript:redirectToPage()");

                    mainWebView.loadUrl("javascript:(function() {document.getElementsByClassName('header-head')[0].style.display='none';document.getElementsByClassName('nav')[0].style.display='none'})()");

                    fragmentContainer.setVisibility(View.GONE);
                    mainWebView.setVisibility(View.VISIBLE);
                    listWebView.setVisibility(View.GONE);

                    hideProgressDialog();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        // The width is set after show(), so that showing the dialog does not reset it to the
        // layout's own width.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * An id of 1 clicks the page's old_RB radio, and any other id clicks cur_RB. Both paths then
     * go through step 4 to rebuild the village list.
     */
    @Override
    public void onRadioTypeSelected(int id) {
        showProgressDialog();
        if (id == 1) {
            selectionMode = 1;
            mainWebView.loadUrl("javascript:(function(){ document.getElementById('ctl00_ContentPlaceHolder1_old_RB').click();;})()");
            // After 1200 ms the HTML is requested at step 4, which starts waitForVillageOptions.
            // That method sets step 5, and the village list is scraped again.
            loadStep = 4;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    });
                }
            }, 1200);
        } else {
            selectionMode = 2;
            mainWebView.loadUrl("javascript:(function(){ document.getElementById('ctl00_ContentPlaceHolder1_cur_RB').click();;})()");
            loadStep = 4;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    });
                }
            }, 1200);
        }
    }

    /**
     * The index string comes from villageIndices and is inserted into the script as an array
     * index. For example, "2" clicks the third village list item on the page.
     */
    @Override
    public void onVillageSelected(String index) {
        showProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainWebView.loadUrl("javascript:(function() { document.getElementsByClassName('list-group-item list-group-item-action')[" + index + "].click()\u00a0})()");
                // Polling starts right after the click to learn whether the page opened its
                // village modal.
                waitForVillageModal();
            }
        });
    }

    /**
     * Runs on the UI thread and tries two ad sources in turn. Whenever no ad can be shown, the
     * activity finishes at once.
     */
    public void showInterstitialThenExit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // When the manager returns a handle, that ad's callbacks decide when to finish.
                InterstitialAdHandle handle = adManager.getAd();

                if (handle != null) {

                    // Finishing happens when the ad is dismissed, or when it fails to show.
                    handle.setFullScreenContentCallback(new AdEventListener() {

                        @Override
                        public void onAdDismissed() {
                            exitActivity();
                        }

                        @Override
                        public void onAdFailedToShow(AdError2 error) {
                            exitActivity();
                        }

                        @Override
                        public void onAdShown() {
                            // Once the ad is on screen, the manager's reference to it is cleared.
                            adManager.clearAd();
                        }
                    });

                    handle.show(MainActivity.this);

                    return;
                }

                // Fallback source: it finishes at once when this ad is absent, not loaded or
                // invalidated.
                InterstitialAd interstitial = adManager.getInterstitial();

                if (interstitial == null || !interstitial.isAdLoaded()) {
                    exitActivity();
                    return;
                }

                if (interstitial.isAdInvalidated()) {
                    exitActivity();
                } else {
                    // Dismissing this ad goes to onInterstitialDismissed in onCreate. That
                    // listener shows the village fragment and loads a new ad instead of finishing.
                    interstitial.show();
                }
            }
        });
    }

    public void exitActivity() {
        finish();
    }

    /**
     * Polls every 500 ms until the page's progress element has display none. It then hides the
     * first four table rows and brings mainWebView, the fab and the banner forward.
     */
    public void waitForPageLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // evaluateJavascript returns its result JSON-encoded, so cssText arrives
                        // as a quoted string. The contains check still finds "display: none"
                        // inside the quotes.
                        mainWebView.evaluateJavascript("document.getElementById('ctl00_UpdateProgress1').style.cssText;", new ValueCallback<String>() {

                            @Override
                            public void onReceiveValue(String s) {
                                if (s.contains("display: none")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mainWebView.loadUrl("javascript:(function() {document.getElementsByTagName('tr')[0].style.display='none'; document.getElementsByTagName('tr')[1].style.display='none'; document.getElementsByTagName('tr')[2].style.display='none'; document.getElementsByTagName('tr')[3].style.display='none';\u00a0})()");
                                            fragmentContainer.setVisibility(View.GONE);
                                            mainWebView.setVisibility(View.VISIBLE);
                                            listWebView.setVisibility(View.GONE);

                                            hideProgressDialog();
                                            fab.show();

                                            new BannerAdLoader(context, adView).onAdFailed();

                                        }
                                    });
                                } else {
                                    waitForPageLoad();
                                }
                            }

                        });
                    }
                });

            }
        }, 500);
    }

    /**
     * Posted to the UI thread, so it can also be called from the JavaScript bridge thread. It does
     * nothing while finishing, before the dialog exists, or when the dialog is not showing.
     */
    public void hideProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reschedules itself every 500 ms, so the site's header and nav bar are hidden again after
     * each page load. The first call comes from onCreate, and the loop stops once the activity is
     * finishing.
     */
    public void hideWebPageChrome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                mainWebView.loadUrl("javascript:(function() {document.getElementsByClassName('header-head')[0].style.display='none';document.getElementsByClassName('nav')[0].style.display='none'})()");
                hideWebPageChrome();
            }
        }, 500);
    }

    /**
     * Called on the UI thread, runOnUiThread runs the load at once, so consecutive calls from
     * there reach the page in call order.
     */
    public void loadJavascript(String script) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainWebView.loadUrl(script);
            }
        });
    }

    /**
     * Resets the chain to step 0. After 800 ms it requests the HTML, which starts district
     * polling, and it reveals the toolbar and the ad area.
     */
    public void scrapeHtmlDelayed() {
        loadStep = 0;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                toolbar.setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
            }
        }, 800);
    }

    /**
     * Replaces whatever fragment is in the container and records its name in currentFragmentName.
     */
    public void showVillageFragment() {
        villageFragment fm = new villageFragment();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.fragmentContainer, fm);
        ft.commit();
        currentFragmentName = "villageFragment";
        hideProgressDialog();
    }

    public void openVillageList() {
        showVillageFragment();
    }

    /**
     * Asks the in-app update service for update info asynchronously and passes a successful result
     * to startUpdateFlow.
     */
    public void checkForAppUpdate() {

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo -> startUpdateFlow(appUpdateManager, updateInfo));

    }

    public void openSavedActivity() {
        startActivity(new Intent(this, savedActivity.class).putExtra("show_ad", "false"));
    }

    /**
     * Shows the dialog only while the activity is not finishing, the dialog exists, and it is not
     * already showing. Repeated calls therefore do not stack.
     */
    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog != null) {
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }
                }
            }
        });
    }

    public void onPrintRequested() {
        printCurrentWebView();
    }

    /**
     * Polls every 800 ms. A "null" result means the dropdown could not be read yet, and a count of
     * 2 or fewer means no real options, because parsing skips the first two. For example, "2"
     * keeps waiting and "35" moves to step 1.
     */
    public void waitForDistrictOptions() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainWebView.evaluateJavascript("document.getElementById('ctl00_ContentPlaceHolder1_DDL_Dist').options.length;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (s.equalsIgnoreCase("null")) {
                                    waitForDistrictOptions();
                                } else {
                                    if (Integer.parseInt(s) > 2) {
                                        loadStep = 1;
                                        mainWebView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                                    } else {
                                        waitForDistrictOptions();
                                    }
                                }
                            }

                        });
                    }
                });
            }
        }, 800);
    }

    /**
     * Same polling as for districts, but on the tahsil dropdown. A count above 2 moves the chain
     * to step 3.
     */
    public void waitForTahsilOptions() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainWebView.evaluateJavascript("document.getElementById('ctl00_ContentPlaceHolder1_DDL_Tehsil').options.length;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (s.equalsIgnoreCase("null")) {
                                    waitForTahsilOptions();
                                } else {
                                    if (Integer.parseInt(s) > 2) {
                                        loadStep = 3;
                                        mainWebView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                                    } else {
                                        waitForTahsilOptions();
                                    }
                                }
                            }

                        });
                    }
                });
            }
        }, 800);
    }

    /**
     * Polls every 500 ms until the progress element's inline style contains "display: none", then
     * sets step 5 and requests the HTML.
     */
    public void waitForVillageOptions() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainWebView.evaluateJavascript("document.getElementById('ctl00_UpdateProgress1').style.cssText;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (s.contains("display: none")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadStep = 5;
                                            loadJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                                        }
                                    });
                                } else {
                                    waitForVillageOptions();
                                }
                            }

                        });
                    }
                });
            }
        }, 500);
    }

    /**
     * The JSON-encoded result keeps its quotes, so it is compared with "\"none\"". A hidden modal
     * sends the flow back to reading the village list, and a visible one opens the options dialog.
     */
    public void waitForVillageModal() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainWebView.evaluateJavascript("document.getElementById('villageModal').style.display;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                if (s.equalsIgnoreCase("\"none\"")) {
                                    waitForVillageOptions();
                                } else {
                                    showLoginOptionsDialog(context);
                                }
                            }

                        });
                    }
                });
            }
        }, 800);
    }

    /**
     * The position string indexes districtOptions. For example, "0" picks the third option of the
     * page dropdown, because the first two were skipped when the list was built.
     */
    @Override
    public void onSelected(String position) {
        showProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadJavascript("javascript:(function() { document.getElementById('ctl00_ContentPlaceHolder1_DDL_Dist').value= '" + districtOptions.get(Integer.parseInt(position)).getValue() + "';})()");
                // Assigning value from a script fires no change event, so onchange() is called so
                // that the page loads the tahsils.
                loadJavascript("javascript:(function() { document.getElementById('ctl00_ContentPlaceHolder1_DDL_Dist').onchange();})()");
                // Step 2 makes the next processHTML call start waitForTahsilOptions.
                loadStep = 2;
                loadJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the immediate update is cancelled or fails, the check runs again, so the update is
        // offered again.
        if (requestCode == updateRequestCode && resultCode != RESULT_OK) {
            checkForAppUpdate();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the interstitial path.
        showInterstitialThenExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding and context come first because the ad manager, the banner and the dialogs below
        // use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;

        app = (MyApplication) this.getApplication();
        adManager = new InterstitialManager(context, new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the fallback interstitial shows the village fragment and loads the
                // next ad.
                showVillageFragment();
                adManager.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adManager.onAdClosed();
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
        });
        // The first ad is requested at start, so that one may be ready by the time back is
        // pressed.
        adManager.loadAd();
        fragmentManager = getSupportFragmentManager();
        mainWebView = findViewById(R.id.mainWebView);
        listWebView = findViewById(R.id.listWebView);
        fragmentContainer = findViewById(R.id.fragmentContainer);
        // Registers the bridge under HTMLOUT, the name every scraping script calls as
        // window.HTMLOUT.processHTML.
        mainWebView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
        dbHelper = new LedgerDbHelper(this);

        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
        // Script-opened windows together with multiple-window support make the page's new windows
        // reach MainChromeClient.onCreateWindow.
        mainWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mainWebView.getSettings().setBuiltInZoomControls(true);
        mainWebView.getSettings().setLoadWithOverviewMode(true);
        mainWebView.getSettings().setSupportZoom(true);
        mainWebView.getSettings().setBuiltInZoomControls(true);
        mainWebView.getSettings().setDisplayZoomControls(false);
        mainWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Page text is drawn at 110 percent of its normal size.
        mainWebView.getSettings().setTextZoom(110);
        mainWebView.getSettings().setDomStorageEnabled(true);
        mainWebView.getSettings().setDatabaseEnabled(true);
        mainWebView.getSettings().setSupportMultipleWindows(true);
        mainWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mainWebView.setWebViewClient(new MainWebViewClient());
        mainWebView.setWebChromeClient(new MainChromeClient());
        pageState = 1;

        listWebView.getSettings().setJavaScriptEnabled(true);
        listWebView.getSettings().setBuiltInZoomControls(true);
        listWebView.getSettings().setDisplayZoomControls(false);
        listWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        listWebView.getSettings().setSupportMultipleWindows(true);
        // Every page finished in listWebView switches the display to it through
        // HiddenWebViewClient.
        listWebView.setWebViewClient(new HiddenWebViewClient());

        // The dialog is created before its first show below. Back can cancel it, but a touch
        // outside cannot.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("\u0915\u0943\u092a\u092f\u093e \u092a\u094d\u0930\u0924\u0940\u0915\u094d\u0937\u093e \u0915\u0930\u0947\u0902 ...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        // Called from onCreate, which already runs on the UI thread, runOnUiThread runs this load
        // immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainWebView.loadUrl("https://apnakhata.rajasthan.gov.in/Owner_wise/VillSelAll3.aspx");
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrintRequested();
            }
        });

        // Order at start: the dialog appears, the update check runs, district scraping is
        // scheduled, the banner loads and the header-hiding loop begins.
        showProgressDialog();
        checkForAppUpdate();
        scrapeHtmlDelayed();

        new BannerAdLoader(context, adView).loadBanner();
        hideWebPageChrome();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Mirrors onSelected for the tahsil dropdown. The position string indexes tahsilOptions, and
     * step 4 leads to the village list polling.
     */
    @Override
    public void onPositionSelected(String position) {
        showProgressDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                loadJavascript("javascript:(function() { document.getElementById('ctl00_ContentPlaceHolder1_DDL_Tehsil').value= '" + tahsilOptions.get(Integer.parseInt(position)).getValue() + "';})()");
                loadJavascript("javascript:(function() { document.getElementById('ctl00_ContentPlaceHolder1_DDL_Tehsil').onchange();})()");
                loadStep = 4;
                // The 800 ms delay gives the page time to react to the tahsil change before the
                // HTML is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }, 800);

            }
        });

    }

    /**
     * Exposed to page scripts as HTMLOUT. It is the single entry point through which scraped HTML
     * comes back into the activity.
     */
    class HtmlBridge {

        @JavascriptInterface
        public void processHTML(String html) {

            try {

                Element root = Jsoup.parse(html);

                // Step 0 matches none of the branches below, so polling is the only thing it
                // starts.
                if (loadStep == 0) {
                    waitForDistrictOptions();
                }

                if (loadStep == 1) {

                    districtOptions.clear();
                    if (root.getElementById("ctl00_ContentPlaceHolder1_DDL_Dist") != null) {
                        Element districtSelect = root.getElementById("ctl00_ContentPlaceHolder1_DDL_Dist");
                        Objects.requireNonNull(districtSelect);
                        Elements options = districtSelect.children();

                        // Starts at index 2, so the dropdown's first two options never reach the
                        // list.
                        for (int i = 2; i < options.size(); i++) {
                            String name = options.get(i).text();
                            String value = options.get(i).val();
                            districtOptions.add(new Options(name, value));
                        }

                        districtFragment fm = new districtFragment();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
                        ft.replace(R.id.fragmentContainer, fm);
                        ft.commit();
                        currentFragmentName = "districtFragment";
                        hideProgressDialog();
                    } else {
                        // While the district dropdown is missing from the HTML, polling simply
                        // starts again.
                        waitForDistrictOptions();
                    }

                } else if (loadStep == 2) {
                    waitForTahsilOptions();
                } else if (loadStep == 3) {

                    tahsilOptions.clear();
                    Element tahsilSelect = root.getElementById("ctl00_ContentPlaceHolder1_DDL_Tehsil");
                    // A missing tahsil dropdown throws here. The catch below logs it, and no
                    // fragment is shown.
                    Objects.requireNonNull(tahsilSelect);
                    Elements options = tahsilSelect.children();

                    for (int i = 2; i < options.size(); i++) {
                        String name = options.get(i).text();
                        String value = options.get(i).val();
                        tahsilOptions.add(new Options(name, value));
                    }

                    tahsilFragment fm = new tahsilFragment();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
                    ft.replace(R.id.fragmentContainer, fm);
                    ft.commit();
                    currentFragmentName = "tahsilFragment";
                    hideProgressDialog();
                } else if (loadStep == 4) {
                    waitForVillageOptions();
                } else if (loadStep == 5) {
                    villageNames.clear();
                    villageIndices.clear();

                    Elements villageItems = root.getElementsByClass("list-group-item list-group-item-action");
                    if (villageItems.size() > 0) {

                        // Stops one before the end, so the last list item is left out. For
                        // example, four items give names for items 0 to 2 and indices "0", "1" and
                        // "2".
                        for (int i = 0; i < villageItems.size() - 1; i++) {
                            String name = villageItems.get(i).text();
                            String value = "" + i;
                            villageNames.add(name);
                            villageIndices.add(value);
                        }

                        // Fragment work is moved to the UI thread, because this method runs on the
                        // bridge thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openVillageList();
                            }
                        });

                    } else {
                        // With no list items yet, polling for the village list starts again.
                        waitForVillageOptions();
                    }
                } else if (loadStep == 14) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    mainWebView.loadUrl("javascript:(function() {document.getElementById('ctl00_ContentPlaceHolder1_Khate_se').click()\u00a0})()");
                                    waitForPageLoad();
                                }
                            });
                        }
                    }, 300);
                }
            } catch (Exception e) {
                // Any parse or state error is logged and ends this call.
                e.printStackTrace();
                Log.v("Logs", "-------------- Error : " + e);
            }
        }
    }


    private class MainChromeClient extends WebChromeClient {

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

            // Only this one exact confirmation text is accepted automatically; any other is
            // cancelled.
            if (message.equalsIgnoreCase("\u0915\u094d\u092f\u093e \u0906\u092a \u0938\u0942\u091a\u0928\u093e\u0930\u094d\u0925 \u0928\u0915\u0932 \u0928\u093f\u0915\u093e\u0932\u0928\u0947 \u0939\u0947\u0924\u0941 \u092a\u094d\u0930\u0947\u0937\u093f\u0924 \u0939\u0948")) {
                result.confirm();
            } else {
                result.cancel();
            }

            return true;
        }

        /**
         * Pages that open a new window get a throwaway child WebView. Its first navigation is
         * cancelled and loaded into listWebView instead, whose client then switches the display to
         * it, and the child is removed and destroyed.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            WebView newWebView = new WebView(MainActivity.this);
            view.addView(newWebView);
            // Handing the child to the transport and sending the message makes it the window that
            // the page's script opened.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();

            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgressDialog();
                            listWebView.loadUrl(url);
                            mainWebView.removeView(newWebView);
                            newWebView.destroy();
                        }
                    });

                    // Returning true stops the child from loading the URL itself.
                    return true;
                }
            });
            return true;

        }
    }

    /**
     * The client for listWebView, whose finished pages take over the screen.
     */
    public class HiddenWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(android.webkit.WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Whenever a list page finishes loading, the fragments and the main form are hidden,
            // and printing then targets listWebView.
            fragmentContainer.setVisibility(View.GONE);
            mainWebView.setVisibility(View.GONE);
            listWebView.setVisibility(View.VISIBLE);
            fab.show();
            hideProgressDialog();

            new BannerAdLoader(context, adView).onAdFailed();
        }

    }

    /**
     * The client for mainWebView. It only watches finished URLs and passes error callbacks to the
     * default handling.
     */
    public class MainWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(android.webkit.WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.d("URL:", url);

            // Finishing a load on either of these two exact pages closes the activity with an
            // error toast.
            if (url.equalsIgnoreCase("https://apnakhata.rajasthan.gov.in/LRCLogin.aspx")) {
                UiUtils.showToast(context,"Error occurred");
                hideProgressDialog();
                finish();
            } else if (url.equalsIgnoreCase("https://apnakhata.rajasthan.gov.in/Frm_SessionOut.aspx")) {
                UiUtils.showToast(context,"Error occurred");
                hideProgressDialog();
                finish();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Defers to the default handling, which cancels loads that have certificate errors.
            super.onReceivedSslError(view, handler, error);
        }


    }

}
