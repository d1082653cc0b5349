// Stand-in for the feedback service: submit feedback, my points, a session's messages, replies, polling for replies, common questions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedbackRoutes {
    public final List<Map<String, String>> posted = new ArrayList<Map<String, String>>();
    public final Map<String, List<JsonObject>> sessions = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, String> owners = new HashMap<String, String>();
    private final List<JsonObject> unpolled = new ArrayList<JsonObject>();
    private long lastId;

    public FeedbackRoutes(BackendServer server) {
        server.route("/v2_1/m/and/([^/]+)/(feedback|fbReply|fbPoints|fbSession|fbPolling|fbCommon)\\.\\w+", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return answer(r.match.group(1), r.match.group(2), r);
            }
        });
    }

    private synchronized Object answer(String profile, String what, BackendServer.Request r) {
        JsonObject o = new JsonObject();
        String sessId = r.get("sessId", "s" + (sessions.size() + 1));
        if (what.equals("feedback") || what.equals("fbReply")) {
            if (!sessions.containsKey(sessId)) {
                sessions.put(sessId, new ArrayList<JsonObject>());
                owners.put(sessId, profile);
            }
            posted.add(r.params);
            add(sessId, r.get("info", ""), true);
            o.addProperty("success", 0);
            return o;
        }
        JsonArray datas = new JsonArray();
        StringBuilder html = new StringBuilder("<html><body>");
        for (List<JsonObject> messages : sessions.values()) {
            JsonObject point = messages.get(0).deepCopy();
            for (JsonObject m : messages) {
                if (!m.get("fromUser").getAsBoolean()) {
                    point.add("reply", m.get("content"));
                }
            }
            if (what.equals("fbCommon") && point.has("reply")) {
                html.append("<h3>").append(point.get("content").getAsString()).append("</h3><p>").append(point.get("reply").getAsString()).append("</p>");
            } else if (what.equals("fbPoints") && profile.equals(owners.get(point.get("sessId").getAsString()))) {
                datas.add(point);
            }
        }
        if (what.equals("fbCommon")) {
            return html.append("<a href=\"mailto:support@app.example\">联系客服</a></body></html>").toString();
        }
        if (what.equals("fbSession")) {
            for (JsonObject m : sessions.get(sessId)) {
                datas.add(m);
            }
        }
        if (what.equals("fbPolling")) {
            for (JsonObject m : new ArrayList<JsonObject>(unpolled)) {
                if (profile.equals(owners.get(m.get("sessId").getAsString())) && unpolled.remove(m)) {
                    datas.add(m);
                }
            }
        }
        o.add("datas", datas);
        return o;
    }

    public synchronized void addReply(String sessId, String text) {
        unpolled.add(add(sessId, text, false));
    }

    private JsonObject add(String sessId, String text, boolean fromUser) {
        JsonObject m = new JsonObject();
        m.addProperty("sessId", sessId);
        m.addProperty("messageId", ++lastId);
        m.addProperty("content", text);
        m.addProperty("time", System.currentTimeMillis());
        m.addProperty("fromUser", fromUser);
        sessions.get(sessId).add(m);
        return m;
    }
}
