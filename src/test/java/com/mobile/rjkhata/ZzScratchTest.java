package com.mobile.rjkhata;
import android.view.LayoutInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class ZzScratchTest {
    @Test public void t() {
        thankYouActivity a = Robolectric.buildActivity(thankYouActivity.class).setup().get();
        System.out.println("A");
        LayoutInflater.from(a).inflate(R.layout.activity_select_server, null);
        System.out.println("B");
    }
}
