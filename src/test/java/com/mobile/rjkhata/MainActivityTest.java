/*
 * Robolectric tests of MainActivity's step-by-step walk through a web form shown in a WebView.
 * Each form test sets loadStep and feeds the bridge a page, then checks the list the fragment
 * builds from it. It then taps a row and checks the new step, the selected static value and the
 * script URL loaded next. Polls that follow are answered by hand after idling past their delays.
 * Other tests cover the results page, the saved-list icon, and back press with no ad or with an ad
 * that fails to show.
 */
package com.mobile.rjkhata;

import static com.mobile.rjkhata.ListViews.laidOut;
import static com.mobile.rjkhata.ListViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView runs no page: the tests hand processHTML the page as the bridge script
 * would, and answer the polls' evaluateJavascript calls themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * Delayed work posted to the main looper runs only when a test idles this shadow, which lets
     * each test step through the activity's polls.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        looper.idle();
    }

    private ShadowWebView page() {
        return shadowOf(MainActivity.mainWebView);
    }

    private void sendPage(int step, String body) {
        // The step is set first because processHTML handles the page according to the current
        // loadStep.
        activity.loadStep = step;
        ((MainActivity.HtmlBridge) page().getJavascriptInterface("HTMLOUT")).processHTML("<head></head><body>" + body + "</body>");
        looper.idle();
    }

    /** Answers the last poll the activity sent to the page. */
    private void answerPoll(String expectedScriptPart, String value) {
        assertTrue(page().getLastEvaluatedJavascript(), page().getLastEvaluatedJavascript().contains(expectedScriptPart));
        // The value is passed as evaluateJavascript delivers it, as JSON text, so string answers
        // keep their quotes.
        page().getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        looper.idle();
    }

    private RecyclerView shownList(int listId) {
        // The list lives in whichever fragment now fills fragmentContainer; laying it out makes
        // its rows exist as children.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return laidOut(fragment.getView().findViewById(listId));
    }

    /**
     * Arguments after the id alternate value and text, and each pair becomes one option in order;
     * an odd count throws ArrayIndexOutOfBoundsException at options[i + 1].
     */
    private static String select(String id, String... options) {
        StringBuilder html = new StringBuilder("<select id='" + id + "'>");
        for (int i = 0; i < options.length; i += 2) {
            html.append("<option value='").append(options[i]).append("'>").append(options[i + 1]).append("</option>");
        }
        return html.append("</select>").toString();
    }

    @Test
    public void districtPageListsDistrictsAndTapMovesToTahsils() {
        sendPage(1, select("ctl00_ContentPlaceHolder1_DDL_Dist", "0", "--चुनें--", "-1", "सभी", "101", "अजमेर", "102", "अलवर", "103", "बांसवाड़ा"));

        // Five options give three districts, because the option with value 0 and the one with
        // value -1 are left out; index 1 is therefore value 102.
        assertEquals(3, MainActivity.districtOptions.size());
        assertEquals("102", MainActivity.districtOptions.get(1).getValue());
        RecyclerView list = shownList(R.id.categoryList);
        // The adapter has one row more than the three districts, and that last row, at index 3,
        // has its separator hidden.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("1) ", text(list.getChildAt(0), R.id.number));
        assertEquals("अजमेर", text(list.getChildAt(0), R.id.district_name));
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.separator).getVisibility());

        // Tapping the second row selects that district, moves to step 2 and loads a script URL
        // that sends the page back through processHTML.
        list.getChildAt(1).findViewById(R.id.conversationList).performClick();
        assertEquals("अलवर", MainActivity.selectedDistrict);
        assertEquals(2, activity.loadStep);
        assertTrue(page().getLastLoadedUrl().contains("HTMLOUT.processHTML"));

        // The page's answer to that scrape starts the tahsil poll; three options move it to step 3.
        sendPage(2, "");
        // Idling 800 ms lets the poll's first check run, leaving its evaluateJavascript call
        // waiting to be answered.
        looper.idleFor(Duration.ofMillis(800));
        answerPoll("DDL_Tehsil').options.length", "3");
        assertEquals(3, activity.loadStep);
    }

    @Test
    public void tahsilPageListsTahsilsAndTapMovesToVillages() {
        MainActivity.selectedDistrict = "अजमेर";
        sendPage(3, select("ctl00_ContentPlaceHolder1_DDL_Tehsil", "0", "--चुनें--", "-1", "सभी", "11", "ब्यावर", "12", "किशनगढ़"));

        assertEquals("अजमेर", ((TextView) activity.findViewById(R.id.jilha)).getText().toString());
        RecyclerView list = shownList(R.id.category_list);
        // Four options, minus the ones valued 0 and -1, leave two tahsils, and again the adapter
        // counts one row more.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("2) ", text(list.getChildAt(1), R.id.number_text));
        assertEquals("किशनगढ़", text(list.getChildAt(1), R.id.title_text));

        list.getChildAt(1).findViewById(R.id.category_layout).performClick();
        assertEquals("किशनगढ़", MainActivity.selectedTahsil);
        assertEquals(4, activity.loadStep);

        // The village poll waits for the page's progress element to hide, then asks for step 5.
        sendPage(4, "");
        // Each village-poll check comes after 500 ms; while the progress element shows display:
        // block, the step stays 4 and another check is scheduled.
        looper.idleFor(Duration.ofMillis(500));
        answerPoll("ctl00_UpdateProgress1", "\"display: block;\"");
        assertEquals(4, activity.loadStep);
        looper.idleFor(Duration.ofMillis(500));
        answerPoll("ctl00_UpdateProgress1", "\"display: none;\"");
        assertEquals(5, activity.loadStep);
    }

    @Test
    public void villagePageListsVillagesAndTapOpensTheRecordDialog() {
        MainActivity.selectedDistrict = "अजमेर";
        MainActivity.selectedTahsil = "ब्यावर";
        MainActivity.selectionMode = 2;
        String item = "<a class='list-group-item list-group-item-action'>";
        // Each anchor with the list-group-item-action classes becomes one village row in page
        // order, so four anchors give four rows.
        sendPage(5, item + "खरवा</a>" + item + "जालिया</a>" + item + "नून्द्री</a>" + item + "अगला</a>");

        View root = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        assertEquals("ब्यावर", ((TextView) root.findViewById(R.id.tahsil)).getText().toString());
        assertTrue(((RadioButton) root.findViewById(R.id.radio_8a)).isChecked());
        RecyclerView list = shownList(R.id.categoryList);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("जालिया", text(list.getChildAt(1), R.id.rowText));

        // Switching to radio_712 sets mode 1, goes back to step 4 and loads a script naming the
        // page's old_RB element.
        root.findViewById(R.id.radio_712).performClick();
        assertEquals(1, MainActivity.selectionMode);
        assertEquals(4, activity.loadStep);
        assertTrue(page().getLastLoadedUrl().contains("ctl00_ContentPlaceHolder1_old_RB"));

        // A row tap clicks the page's anchor at the row's index, [1] here, and then polls whether
        // the village modal opened.
        list.getChildAt(1).findViewById(R.id.proofRow).performClick();
        assertEquals("जालिया", MainActivity.selectedVillage);
        assertTrue(page().getLastLoadedUrl().contains("list-group-item-action')[1].click()"));

        // A hidden modal ("none", JSON-quoted as evaluateJavascript gives it) means polling again.
        looper.idleFor(Duration.ofMillis(800));
        answerPoll("villageModal", "\"none\"");
        looper.idleFor(Duration.ofMillis(500));
        // The follow-up check reads the progress element, and answering display: block leaves the
        // activity waiting with no dialog.
        answerPoll("ctl00_UpdateProgress1", "\"display: block;\"");

        // A second tap restarts the cycle; this time the modal reports block, so the record dialog
        // opens.
        list.getChildAt(1).findViewById(R.id.proofRow).performClick();
        looper.idleFor(Duration.ofMillis(800));
        answerPoll("villageModal", "\"block\"");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RadioButton) dialog.findViewById(R.id.radioButton2)).performClick();
        looper.idle();

        // Choosing radioButton2 loads a script naming header-head, shows mainWebView in place of
        // the fragments and dismisses the dialog.
        assertTrue(page().getLastLoadedUrl().contains("header-head"));
        assertEquals(View.VISIBLE, MainActivity.mainWebView.getVisibility());
        assertEquals(View.GONE, MainActivity.fragmentContainer.getVisibility());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void resultPageShowsAloneWithThePrintButton() {
        WebView results = MainActivity.listWebView;
        // Calls the results view's client directly with the report page's URL, as a finished load
        // of that page would.
        shadowOf(results).getWebViewClient().onPageFinished(results, "https://apnakhata.rajasthan.gov.in/Owner_wise/Report.aspx");
        looper.idle();

        // A finished report page shows listWebView alone, hides mainWebView and the fragments, and
        // shows the print button fab.
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, MainActivity.mainWebView.getVisibility());
        assertEquals(View.GONE, MainActivity.fragmentContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
    }

    @Test
    public void savedIconOpensTheSavedList() {
        activity.findViewById(R.id.print2).performClick();
        looper.idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(savedActivity.class.getName(), next.getComponent().getClassName());
        // The flag is sent as the string "true" rather than a boolean extra, so getStringExtra is
        // the matching read.
        assertEquals("true", next.getStringExtra("show_ad"));
    }

    @Test
    public void backWithNoAdFinishesAndStopsHidingThePageChrome() {
        // Past the start page's one-time scrape; only the chrome-hiding loop still repeats.
        looper.idleFor(Duration.ofSeconds(1));
        activity.onBackPressed();
        looper.idle();

        assertTrue(activity.isFinishing());
        // After finishing, about:blank must still be the last loaded URL a second later, which
        // shows that no repeating chrome-hiding script is still loading over it.
        MainActivity.mainWebView.loadUrl("about:blank");
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("about:blank", page().getLastLoadedUrl());
    }

    @Test
    public void backWhenTheAdFailsToShowFinishes() {
        // Ads.loadedInterstitial gives a handle whose show reports failure, and back press must
        // then finish instead of waiting on the ad.
        activity.adManager.primaryAd = Ads.loadedInterstitial();
        activity.onBackPressed();
        looper.idle();

        assertTrue(activity.isFinishing());
    }
}
