package fetch;

/**
 * Why a download failed: the HTTP code (0 when no answer came) or the exception.
 */
public class FetchError {
    public final int code;
    public final Throwable cause;

    public FetchError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
