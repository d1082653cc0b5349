/*
 * Callback pair that receives the raw response on success or on failure.
 */
package unnamed;

public interface CodeRequestCallback {
    void onSuccess(String response);

    void onFailure(String response);
}
