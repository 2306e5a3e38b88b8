// Stand-in for the ad SDK's error when a full-screen ad cannot be shown.
package ads;

public class AdError2 {
    private final int code;
    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
