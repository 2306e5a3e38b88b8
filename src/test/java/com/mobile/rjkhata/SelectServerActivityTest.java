/*
 * Clicks the home screen's tiles, print icon and toolbar navigation button, and reads the intent
 * each click starts from Robolectric's shadow of the activity. The tap helper idles the main
 * looper after every click so that the next click in the same test is accepted. assertOpens then
 * compares the started class and its "data" extra.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.mobile.rjkhata.map.Main3Activity;
import com.mobile.rjkhata.second.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectServerActivityTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a freshly set-up home
     * activity.
     */
    private final SelectServerActivity home = Robolectric.buildActivity(SelectServerActivity.class).setup().get();

    private Intent tap(View view) {
        view.performClick();
        // ButterKnife's click listener re-enables clicks from a posted message.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue, so each tap sees only what its
        // own click started, or null if nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpens(int tileId, Class<?> screen, String url) {
        Intent intent = tap(home.findViewById(tileId));
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("data"));
    }

    @Test
    public void eachTileOpensItsScreen() {
        // The native screens are expected to carry no "data" extra, so null is compared; only the
        // web tiles pass a URL.
        assertOpens(R.id.ll_map, Main3Activity.class, null);
        assertOpens(R.id.ll_marriage, LoanActivity.class, null);
        assertOpens(R.id.ll_calander, CalanderActivity.class, null);
        assertOpens(R.id.ll_death, MainActivity.class, null);
        assertOpens(R.id.ll_app, Main2Activity.class, null);
        assertOpens(R.id.ll_area, AreaActivity.class, null);
        assertOpens(R.id.ll_birth, webMainActivity.class, "https://bhunaksha.rajasthan.gov.in/Viewmap/");
        assertOpens(R.id.ll_bid, webMainActivity.class, "https://apnakhata.rajasthan.gov.in/Owner_wise/VillSelAll3.aspx");
        assertOpens(R.id.ll_custom, webMainActivity.class, "https://epanjiyan.rajasthan.gov.in/");
        // This tile is expected to start nothing, so tap returns null.
        assertNull(tap(home.findViewById(R.id.ll_bazar)));
    }

    @Test
    public void printIconOpensSavedListWithoutAd() {
        Intent intent = tap(home.findViewById(R.id.print));
        assertEquals(savedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("false", intent.getStringExtra("show_ad"));
    }

    @Test
    public void toolbarNavigationEndsOnThankYouScreen() {
        ImageButton navigation = null;
        // The navigation icon is taken to be the toolbar's ImageButton child; if there were
        // several, the last one would be used.
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) navigation = (ImageButton) home.toolbar.getChildAt(i);
        }
        Intent intent = tap(navigation);
        assertEquals(thankYouActivity.class.getName(), intent.getComponent().getClassName());
        // Besides the clear-task flag, the home activity is expected to finish itself.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
    }
}
