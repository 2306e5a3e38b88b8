/*
 * Robolectric tests of the month calendar. The pager holds twelve pages and opens on the current
 * month. The previous and next buttons each step one page, and each is hidden on the first or last
 * page. Back press with an interstitial that fails to show must finish the activity.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalanderActivityTest {

    // Android starts Picasso's provider (declared in the manifest) before the app; Robolectric
    // creates providers only on demand, so the test starts it.
    private final PicassoProvider picasso = Robolectric.setupContentProvider(PicassoProvider.class);
    /**
     * Fields initialise in textual order, so the Picasso provider above exists before the activity
     * starts loading its month pictures.
     */
    private final CalanderActivity calander = Robolectric.buildActivity(CalanderActivity.class).setup().get();
    private final ViewPager pager = calander.findViewById(R.id.view_pager);
    private final View prev = calander.findViewById(R.id.prev_button);
    private final View next = calander.findViewById(R.id.next_button);

    private void tap(View button) {
        button.performClick();
        // One second of idle time lets the work posted by the click, such as the page change and
        // button updates, run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void opensOnCurrentMonthAndStepsToBothEnds() {
        // Runs work posted during setup, so the pager has reached its opening page before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        int month = Calendar.getInstance().get(Calendar.MONTH);
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals(month, pager.getCurrentItem());

        // Walks back from the current month to page 0; in January, when the month is 0, this loop
        // runs zero times.
        for (int page = month; page > 0; page--) {
            assertEquals(View.VISIBLE, prev.getVisibility());
            tap(prev);
            assertEquals(page - 1, pager.getCurrentItem());
        }
        assertEquals(View.GONE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        // Eleven taps go from page 0 to page 11, the last of the twelve.
        for (int page = 0; page < 11; page++) {
            assertEquals(View.VISIBLE, next.getVisibility());
            tap(next);
            assertEquals(page + 1, pager.getCurrentItem());
        }
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, prev.getVisibility());
    }

    @Test
    public void backWhenTheAdFailsToShowFinishes() {
        calander.adManager.primaryAd = Ads.loadedInterstitial();
        calander.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calander.isFinishing());
    }
}
