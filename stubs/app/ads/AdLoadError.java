// Stand-in for the ad SDK's load error: every ad load ends with one of these ("no ad").
package ads;

public class AdLoadError {
    private final int code;
    private final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
