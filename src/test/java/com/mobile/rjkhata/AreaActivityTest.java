/*
 * Robolectric tests of the area converter. Typing a value converts it at once, and picking another
 * target unit converts again. Zero gives a toast and no result, and a lone decimal point reads as
 * zero. Back press finishes when the interstitial fails to show.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AreaActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly created and
     * resumed activity.
     */
    private final AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();

    private String text(int id) {
        return ((TextView) area.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsOnEditAndAgainOnToUnitChange() {
        ((EditText) area.findViewById(R.id.edtTxt1)).setText("2");
        // Default Bigha -> Acres: 2 * 0.625.
        assertEquals("1.25", text(R.id.edtTxt2));

        ((RadioButton) area.findViewById(R.id.radio14)).performClick();
        // Bigha -> Sq. Feet: 2 * 27225.
        assertEquals("Sq. Feet", text(R.id.textTo));
        // The result is shown in Java's floating-point string form, hence the trailing .0 on a
        // whole number.
        assertEquals("54450.0", text(R.id.edtTxt2));
    }

    @Test
    public void zeroShowsToast() {
        ((EditText) area.findViewById(R.id.edtTxt1)).setText("0");
        assertEquals("Please enter value", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.edtTxt2));
    }

    @Test
    public void loneDecimalPointThenAnotherFromUnitReadsAsZero() {
        ((EditText) area.findViewById(R.id.edtTxt1)).setText(".");
        ((RadioButton) area.findViewById(R.id.radio2)).performClick();
        assertEquals("0.0", text(R.id.edtTxt2));
    }

    @Test
    public void backWhenTheAdFailsToShowFinishes() {
        // A handle whose show reports failure; back press must still lead to finishing.
        area.adManager.primaryAd = Ads.loadedInterstitial();
        area.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(area.isFinishing());
    }
}
