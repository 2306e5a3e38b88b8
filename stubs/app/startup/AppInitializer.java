// Stand-in for Firebase's app initialiser: nothing to set up.
package startup;

import android.content.Context;

public class AppInitializer {
    public static void init(Context context) {}
}
