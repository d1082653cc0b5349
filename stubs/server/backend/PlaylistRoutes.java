// Stands in for the backend's playlist videos (videohub.example/v3/playlist/videos.json): a playlist's videos, by tab.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaylistRoutes {
    public static final int TAB_SIZE = 2;

    public PlaylistRoutes(final BackendServer server) {
        server.route("/v3/playlist/videos\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                List<JsonObject> videos = new ArrayList<JsonObject>();
                for (JsonObject v : server.list("videos")) {
                    if (v.get("playlist").getAsString().equals(r.get("playlist", ""))) {
                        videos.add(v);
                    }
                }
                if (r.getInt("orderby", 0) == 1) {
                    Collections.reverse(videos);
                }
                int n = videos.size();
                JsonArray tabs = new JsonArray();
                for (int i = 0; i < n; i += TAB_SIZE) {
                    tabs.add((i + 1) + "-" + Math.min(n, i + TAB_SIZE));
                }
                int tab = r.getInt("tab", -1);
                if (tab >= 0) {
                    videos = videos.subList(Math.min(n, tab * TAB_SIZE), Math.min(n, tab * TAB_SIZE + TAB_SIZE));
                }
                JsonObject o = BackendServer.page(videos, r, "videos");
                o.addProperty("currentTab", Math.max(tab, 0));
                o.add("tabs", tabs);
                return o;
            }
        });
    }
}
