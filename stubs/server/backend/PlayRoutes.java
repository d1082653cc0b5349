// Stand-in for the play screen's services: related videos (/v3/video/vrv.json) and related playlists (/v3/playlist/related.json).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PlayRoutes {

    public PlayRoutes(final BackendServer server) {
        server.route("/v3/video/vrv\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                String wid = r.get("wid", ""), pid = r.get("pid", ""), own = null;
                for (JsonObject v : server.list("videos")) {
                    own = wid.equals(v.get("wid").getAsString()) ? v.get("playlist").getAsString() : own;
                }
                List<JsonObject> items = new ArrayList<JsonObject>();
                for (JsonObject v : server.list("videos")) {
                    String p = v.get("playlist").getAsString();
                    if (!wid.equals(v.get("wid").getAsString()) && (pid.isEmpty() ? own != null && (own.isEmpty() || !own.equals(p)) : pid.equals(p))) {
                        items.add(v);
                    }
                }
                return BackendServer.page(items, r, "videos");
            }
        });
        server.route("/v3/playlist/related\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                List<JsonObject> items = server.list("playlists");
                for (JsonObject p : server.list("playlists")) {
                    if (r.get("pid", "").equals(p.get("id").getAsString())) {
                        items.remove(p);
                    }
                }
                return BackendServer.page(items, r, "playlists");
            }
        });
    }
}
