package util;

public class FetchUtils {
    /**
     * The same url, tag and path always give the same key; a null tag is allowed.
     */
    public static int makeKey(String url, String tag, String path) {
        return (url + "|" + tag + "|" + path).hashCode();
    }
}
