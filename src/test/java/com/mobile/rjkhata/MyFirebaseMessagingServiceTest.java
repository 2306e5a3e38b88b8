/*
 * Hands the messaging service a new-token intent directly through handleIntent and checks that the
 * token is logged once.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void newTokenIntentIsLogged() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42"));

        // The log tag is the literal text "Refreshed token: " and the message is the bare token,
        // so exactly one entry with "token-42" is expected.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Refreshed token: ");
        assertEquals(1, logs.size());
        assertEquals("token-42", logs.get(0).msg);
    }
}
