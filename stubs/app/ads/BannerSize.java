// Stand-in for the ad SDK's adaptive banner size.
package ads;

import android.content.Context;

public class BannerSize {
    private final int width;

    private BannerSize(int width) {
        this.width = width;
    }

    public static BannerSize forWidth(Context context, int widthDp) {
        return new BannerSize(widthDp);
    }
}
