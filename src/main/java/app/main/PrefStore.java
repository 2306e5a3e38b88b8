/*
 * Wraps a private SharedPreferences file named "up" with string get and put. getString returns an
 * empty string for a missing key. putString commits asynchronously through apply.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {
    Context context;
    SharedPreferences prefs;

    public PrefStore(Context context) {

        try {
            this.context = context;
            prefs = context.getSharedPreferences("up",
                    Context.MODE_PRIVATE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public String getString(String key) {

        return prefs.getString(key, "");

    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
