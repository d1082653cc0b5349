/* Stand-in for the ad service: lists its ad campaigns (by spot) and serves the apks they offer. */
package backend;

import com.google.gson.JsonArray;

public class AdRoutes {
    public JsonArray campaigns = BackendServer.GSON.fromJson("[{\"ratio\": 1, \"actions\": {\"click\": {\"openurl\": \"http://app.example/promo.html\"}},"
            + " \"pre\": [{\"ad_type\": \"pre\", \"ratio\": 1, \"download_appname\": \"游戏大全\", \"download_pkgname\": \"com.example.games\","
            + " \"download_url\": \"http://app.example/ad/games.apk\", \"video\": \"http://videohub.example/media/v9.mp4\"},"
            + " {\"ad_type\": \"pre\", \"ratio\": 1, \"openUrl\": \"http://app.example/promo.html\", \"video\": \"http://videohub.example/media/v5.mp4\"}]}]", JsonArray.class);

    public AdRoutes(BackendServer server) {
        server.route("/v3/ad/list\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return campaigns;
            }
        });
        server.route("/ad/(.+)\\.apk", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                // The body is a short text naming the apk, not an APK package as the real download
                // serves.
                return ("apk " + r.match.group(1)).getBytes();
            }
        });
    }
}
