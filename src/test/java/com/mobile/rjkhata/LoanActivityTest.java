/*
 * Robolectric tests of the loan calculator. The amount, the yearly rate and the term in months are
 * entered and the search button is tapped. The three result fields must then show the EMI, the
 * total interest and the total paid. An empty term must give its toast and leave edtTxt1 empty,
 * and back press finishes when the interstitial fails to show.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoanActivityTest {

    private final LoanActivity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();

    private void calculate(String amount, String rate, String months) {
        ((EditText) loan.findViewById(R.id.edtTxtLoan)).setText(amount);
        ((EditText) loan.findViewById(R.id.edtTxtInt)).setText(rate);
        ((EditText) loan.findViewById(R.id.edtTxtTerm)).setText(months);
        loan.findViewById(R.id.btnSearch).performClick();
        // Runs any work the click posted to the main thread before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float output(int id) {
        return Float.parseFloat(((EditText) loan.findViewById(id)).getText().toString());
    }

    @Test
    public void emiInterestAndTotalForTwelveMonths() {
        // By hand: r = 12 / 1200 = 0.01, (1.01)^12 = 1.126825, EMI = 100000 * 0.01 * 1.126825 /
        // 0.126825 = 8884.88; 12 payments = 106618.55, of which 6618.55 is interest.
        calculate("100000", "12", "12");
        // The result fields are read by raw view id. The tolerances allow for float rounding and
        // are tighter on the EMI than on the totals, which are about twelve times larger.
        assertEquals(8884.88f, output(2131296504), 0.05f);
        assertEquals(6618.55f, output(2131296505), 0.5f);
        assertEquals(106618.55f, output(2131296506), 0.5f);
    }

    @Test
    public void emptyTermShowsItsToast() {
        calculate("100000", "12", "");
        assertEquals("Please enter Loan Term", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) loan.findViewById(R.id.edtTxt1)).getText().toString());
    }

    @Test
    public void backWhenTheAdFailsToShowFinishes() {
        loan.adManager.primaryAd = Ads.loadedInterstitial();
        loan.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loan.isFinishing());
    }
}
