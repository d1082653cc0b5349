/*
 * Collects query parameters in insertion order and encodes them as a URL query string.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * Values pass through String.valueOf, so null is sent as the text null. A repeated key keeps
     * its first position but takes the new value.
     */
    public void put(String key, Object value) {
        params.put(key, String.valueOf(value));
    }

    public String toQueryString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Both key and value are form-encoded, so type 1 and cids a,b give
                // type=1&cids=a%2Cb.
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always available on Java, so this branch should not run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
