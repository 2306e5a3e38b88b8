/*
 * Robolectric test of MainActivity3's media-button handling. Setup must start AppService. A
 * package-targeted ACTION_MEDIA_BUTTON broadcast must start AppService again with the "PAUSE"
 * action. After destroy, no registered receiver may still list that action.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.main.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivity3Test {

    @Test
    public void mediaButtonSendsPauseAndReceiverGoesOnDestroy() {
        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class).setup();
        MainActivity3 screen = controller.get();
        // getNextStartedService takes started services off a queue in order, so this reads the
        // start made during setup and the next call reads the pause.
        assertEquals(AppService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());

        // setPackage keeps the broadcast inside the app's own package.
        screen.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(screen.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pause = shadowOf(screen).getNextStartedService();
        assertEquals(AppService.class.getName(), pause.getComponent().getClassName());
        assertEquals("PAUSE", pause.getAction());

        controller.destroy();
        for (ShadowApplication.Wrapper wrapper : shadowOf(screen.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.getIntentFilter().hasAction(Intent.ACTION_MEDIA_BUTTON));
        }
    }
}
