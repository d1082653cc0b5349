// Stand-in for the feedback service: submit feedback, my points, a session's messages, replies, polling for replies, common questions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedbackRoutes {
    /** Every form posted (feedback and replies), in order. */
    public final List<Map<String, String>> posted = new ArrayList<Map<String, String>>();
    /** Messages per session id, oldest first. */
    public final Map<String, List<JsonObject>> sessions = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, String> owners = new LinkedHashMap<String, String>();
    private final List<JsonObject> unpolled = new ArrayList<JsonObject>();
    private long lastId;

    public FeedbackRoutes(BackendServer server) {
        server.route("/v2_1/m/and/([^/]+)/(feedback|fbReply|fbPoints|fbSession|fbPolling)\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return answer(r.match.group(1), r.match.group(2), r);
            }
        });
        server.route("/v2_1/m/and/([^/]+)/fbCommon\\.html", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return common();
            }
        });
    }

    private synchronized Object answer(String profile, String what, BackendServer.Request r) {
        JsonObject o = new JsonObject();
        JsonArray datas = new JsonArray();
        if ("feedback".equals(what) || "fbReply".equals(what)) {
            String sessId = r.get("sessId", "s" + (sessions.size() + 1));
            if (!sessions.containsKey(sessId)) {
                if ("fbReply".equals(what)) {
                    return null;
                }
                sessions.put(sessId, new ArrayList<JsonObject>());
                owners.put(sessId, profile);
            }
            posted.add(r.params);
            add(sessId, r.get("info", ""), true);
            o.addProperty("success", 0);
            o.addProperty("sessId", sessId);
            return o;
        }
        if ("fbSession".equals(what)) {
            List<JsonObject> messages = sessions.get(r.get("sessId", ""));
            if (messages == null) {
                return null;
            }
            for (JsonObject m : messages) {
                datas.add(m);
            }
        }
        for (Map.Entry<String, List<JsonObject>> s : sessions.entrySet()) {
            if ("fbPoints".equals(what) && profile.equals(owners.get(s.getKey()))) {
                JsonObject point = s.getValue().get(0).deepCopy();
                for (JsonObject m : s.getValue()) {
                    if (!m.get("fromUser").getAsBoolean()) {
                        point.addProperty("reply", m.get("content").getAsString());
                    }
                }
                datas.add(point);
            }
        }
        if ("fbPolling".equals(what)) {
            for (JsonObject m : new ArrayList<JsonObject>(unpolled)) {
                if (profile.equals(owners.get(m.get("sessId").getAsString()))) {
                    datas.add(m);
                    unpolled.remove(m);
                }
            }
        }
        o.add("datas", datas);
        return o;
    }

    /** The support side answers a stored feedback; the app hears of it by polling. */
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

    /** Common questions: the feedback the support side has answered, and a mail link to it. */
    private synchronized String common() {
        StringBuilder html = new StringBuilder("<html><body><h2>常见问题</h2>");
        for (List<JsonObject> messages : sessions.values()) {
            JsonObject last = messages.get(messages.size() - 1);
            if (!last.get("fromUser").getAsBoolean()) {
                html.append("<h3>").append(messages.get(0).get("content").getAsString()).append("</h3><p>")
                        .append(last.get("content").getAsString()).append("</p>");
            }
        }
        return html.append("<a href=\"mailto:support@app.example\">联系客服</a></body></html>").toString();
    }
}
