/*
 * Appends a query to a URL, leaving it unchanged when the query is null or empty; for example
 * "x?b=2" with "a=1" gives "x?b=2&a=1".
 */
package unnamed;

public class UrlBuilder {

    public static String build(String query, String url) {
        if (query == null || query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
