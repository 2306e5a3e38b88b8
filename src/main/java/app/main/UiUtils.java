/*
 * Static UI helpers: opening a fixed offers page in a Custom Tab, and showing a centered, bold,
 * red, long toast.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.mobile.rjkhata.R;

public abstract class UiUtils {

    public static void openCustomTab(Context context) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setToolbarColor(context.getColor(R.color.white))
                    .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                    .setShowTitle(true)
                    .build();

            // Pins the tab to Chrome; if that package is missing, launching throws and the catch
            // below retries with a default Custom Tab that any capable browser can handle.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            customTabsIntent.launchUrl(context, Uri.parse("https://offers.example"));


        } catch (Exception e) {
            new CustomTabsIntent.Builder()
                    .build().launchUrl(context, Uri.parse("https://offers.example"));

        }
    }

   public static void showToast(Context context, String msg) {

       // msg is placed inside the HTML markup unescaped, so any tags it contains are interpreted
       // rather than shown literally.
       Toast toast = Toast.makeText(context,
               Html.fromHtml("<font color='#FF0000' ><b>" + msg + "</b></font>"), Toast.LENGTH_LONG);

       toast.setGravity(Gravity.CENTER, 0, 0);
       toast.show();
   }
}
