// Stands in for the backend's search: titles matched against q, narrowed by cid, paged, with the topics found.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchRoutes {
    public Map<String, String> last;

    public SearchRoutes(final BackendServer server) {
        server.route("/v3/search/srch\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                last = r.params;
                boolean video = !"playlist".equals(r.get("type", "video"));
                String kind = video ? "videos" : "playlists";
                String q = r.get("q", "");
                List<JsonObject> found = new ArrayList<JsonObject>();
                Set<String> cids = new HashSet<String>();
                for (JsonObject o : server.list(kind)) {
                    String cid = o.get("cid").getAsString();
                    if (!q.isEmpty() && o.get(video ? "title" : "name").getAsString().contains(q)) {
                        cids.add(cid);
                        if (cid.equals(r.get("cid", cid))) {
                            found.add(o);
                        }
                    }
                }
                JsonObject page = BackendServer.page(found, r, kind);
                JsonArray topics = new JsonArray();
                for (JsonObject t : server.list("topics")) {
                    if (cids.contains(t.get("cid").getAsString())) {
                        topics.add(t);
                    }
                }
                page.add("topics", topics);
                return page;
            }
        });
    }
}
