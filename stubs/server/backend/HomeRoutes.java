// Stands in for the home screen's endpoints: the topic list, recommended videos (pv) and playlists (recomm).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeRoutes {

    public HomeRoutes(final BackendServer s) {
        s.route("/v3/topic/list\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                JsonArray topics = new JsonArray();
                for (JsonObject topic : s.list("topics")) {
                    JsonObject t = topic.deepCopy();
                    t.addProperty("liked", s.likedBy(r.get("profile", "")).contains(t.get("cid").getAsString()));
                    topics.add(t);
                }
                JsonObject o = new JsonObject();
                o.add("topics", topics);
                return o;
            }
        });
        s.route("/v3/video/pv\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                JsonObject o = videos(s, r, Arrays.asList(r.get("scanned", "").split("~")));
                return o.getAsJsonArray("videos").size() > 0 ? o : videos(s, r, new ArrayList<String>());
            }
        });
        s.route("/v3/playlist/recomm\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return BackendServer.page(ofTopic(s.list("playlists"), r.get("cid", null)), r, "playlists");
            }
        });
    }

    static JsonObject videos(BackendServer s, BackendServer.Request r, List<String> skip) {
        List<JsonObject> all = ofTopic(s.list("videos"), r.get("cid", null));
        JsonArray out = new JsonArray();
        int i = Math.max(0, r.getInt("start", 0));
        for (; i < all.size() && out.size() < r.getInt("size", 10); i++) {
            if (!skip.contains(all.get(i).get("wid").getAsString())) {
                out.add(all.get(i));
            }
        }
        JsonObject o = new JsonObject();
        o.add("videos", out);
        o.addProperty("last_pos", i);
        return o;
    }

    static List<JsonObject> ofTopic(List<JsonObject> items, String cid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            if (cid == null || cid.equals(item.get("cid").getAsString())) {
                out.add(item);
            }
        }
        return out;
    }
}
