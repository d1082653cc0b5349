// Stands in for the invite service: figures, invite and points history, topic categories, sending invites, unread news.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteRoutes {
    /** The invites, oldest first. */
    public final List<JsonObject> records = new ArrayList<JsonObject>();
    /** Invite news not yet read. */
    public final List<JsonObject> unread = new ArrayList<JsonObject>();
    /** Every invite form posted. */
    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public InviteRoutes(final BackendServer server) {
        addRecord(2, 1, 10, "同学", "0.8");
        addRecord(3, 2, 20, "同事", "0.55");
        server.route("/v2_1/m/and/[^/]+/(inviteInfo|inviteHistory|integralHistory|topicCategory|sendInvite|unReadStauts)\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return answer(r.match.group(1), r, server);
            }
        });
    }

    public synchronized JsonObject addRecord(int invites, int accepts, int integral, String relation, String friendship) {
        JsonObject o = new JsonObject();
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("inviteCount", invites);
        o.addProperty("acceptCount", accepts);
        o.addProperty("integral", integral);
        o.addProperty("relation", relation);
        o.addProperty("friendship", friendship);
        records.add(o);
        return o;
    }

    private synchronized Object answer(String what, BackendServer.Request r, BackendServer server) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        String[] sums = {"inviteCount", "acceptCount", "integral"};
        if (what.equals("topicCategory")) {
            return server.catalog.get("topics");
        } else if (what.equals("sendInvite")) {
            sent.add(r.params);
            addRecord(1, 0, 0, "好友", "0");
            return BackendServer.result(true);
        } else if (what.equals("unReadStauts")) {
            unread.clear();
            return BackendServer.result(true);
        }
        for (JsonObject record : what.equals("inviteInfo") ? unread : records) {
            JsonObject points = new JsonObject();
            points.add("createTime", record.get("createTime"));
            points.add("integral", record.get("integral"));
            list.add(what.equals("integralHistory") ? points : record);
        }
        for (String sum : sums) {
            int total = 0;
            for (JsonObject record : records) {
                total += record.get(sum).getAsInt();
            }
            o.addProperty(sum, total);
        }
        o.add("records", list);
        return o;
    }
}
