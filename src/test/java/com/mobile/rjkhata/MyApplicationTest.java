/*
 * Checks through reflection that the application's private currentActivity field holds a
 * thankYouActivity while it is running and is null once that activity has been destroyed.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void forgetsTheLastResumedActivityOnceItIsDestroyed() throws Exception {
        // The field is looked up by its name as a string, so renaming it in MyApplication makes
        // getDeclaredField throw here.
        Field current = MyApplication.class.getDeclaredField("currentActivity");
        current.setAccessible(true);
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        ActivityController<thankYouActivity> screen = Robolectric.buildActivity(thankYouActivity.class).setup();
        assertSame(screen.get(), current.get(application));

        // The activity goes through pause and stop before destroy, as on a device, and the field
        // is only checked after destroy.
        screen.pause().stop().destroy();
        assertNull(current.get(application));
    }
}
