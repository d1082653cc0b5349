// Stands in for the backend's topic pages: the start-page topic profile, a topic's profile and its new-user page.
package backend;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicRoutes {
    final BackendServer server;

    public TopicRoutes(BackendServer s) {
        server = s;
        server.route("/v3/topic/startPage\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return profile(server.list("topics").get(0).get("cid").getAsString());
            }
        });
        server.route("/v3/topic/(\\w+)/profile\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return profile(r.match.group(1));
            }
        });
        server.route("/v3/topic/(\\w+)/page\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                JsonObject topic = topic(r.match.group(1));
                if (topic == null) {
                    return null;
                }
                List<JsonObject> others = server.list("topics");
                others.remove(topic);
                return map("data", Collections.singletonList(map("categories", Arrays.asList(
                        map("name", topic.get("name"), "topics", Collections.singletonList(topic)), map("name", "更多频道", "topics", others)))));
            }
        });
    }

    JsonObject topic(String cid) {
        for (JsonObject t : server.list("topics")) {
            if (t.get("cid").getAsString().equals(cid)) {
                return t;
            }
        }
        return null;
    }

    Object profile(String cid) {
        List<JsonObject> videos = server.list("videos");
        for (JsonObject v : server.list("videos")) {
            if (!cid.equals(v.get("cid").getAsString())) {
                videos.remove(v);
            }
        }
        return topic(cid) == null ? null : map("topic", topic(cid), "videos", videos);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
