/*
 * Receives the raw response string after a login succeeds or fails.
 */
package unnamed;

public interface LoginResultCallback {
    void onSuccess(String response);

    void onFailure(String response);
}
