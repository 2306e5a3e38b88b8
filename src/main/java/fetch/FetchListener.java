/*
 * Callbacks a download reports to: one for success, and one carrying the failure's FetchError.
 */
package fetch;

public interface FetchListener {
    void onComplete();

    void onError(FetchError error);
}
