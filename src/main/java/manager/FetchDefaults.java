package manager;

/**
 * Defaults for tasks that set no timeout, retry count or user agent. Nothing configures it.
 */
public class FetchDefaults {
    private static FetchDefaults instance;

    public static synchronized FetchDefaults getInstance() {
        if (instance == null) {
            instance = new FetchDefaults();
        }
        return instance;
    }

    // milliseconds
    public int getTimeout() {
        return 20000;
    }

    public int getRetryCount() {
        return 5;
    }

    public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android)";
    }
}
