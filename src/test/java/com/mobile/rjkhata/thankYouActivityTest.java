/*
 * Checks thankYouActivity's three actions in one pass. Share opens a chooser around a plain-text
 * ACTION_SEND carrying the app's store link, rate opens the same link with ACTION_VIEW, and exit
 * finishes the activity.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class thankYouActivityTest {

    @Test
    public void sharesRatesAndExits() {
        thankYouActivity screen = Robolectric.buildActivity(thankYouActivity.class).setup().get();
        // Both the share text and the rate intent must carry this exact link.
        String storeLink = "https://play.google.com/store/apps/details?id=com.mobile.rjkhata";

        screen.findViewById(R.id.btn_share).performClick();
        // Idling runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(storeLink, share.getStringExtra(Intent.EXTRA_TEXT));

        // The rate action is bound to the linearLayout2 view rather than to a named button.
        screen.findViewById(R.id.linearLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storeLink, rate.getDataString());

        screen.findViewById(R.id.btn_exit).performClick();
        assertTrue(screen.isFinishing());
    }
}
