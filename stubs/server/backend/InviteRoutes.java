// Stands in for the invite service: figures, invite and points history, topic categories, sending invites, unread news.
package backend;

import com.google.gson.JsonObject;

import java.util.*;

public class InviteRoutes {
    public final List<JsonObject> records = new ArrayList<JsonObject>(), unread = new ArrayList<JsonObject>();
    public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

    public InviteRoutes(final BackendServer server) {
        addRecord(2, 1, 10, "同学", "0.8");
        addRecord(3, 2, 20, "同事", "0.55");
        server.route("/v2_1/m/and/[^/]+/(inviteInfo|inviteHistory|integralHistory|topicCategory|sendInvite|unReadStauts)\\.json", new BackendServer.Route() {
            public synchronized Object handle(BackendServer.Request r) {
                String what = r.match.group(1);
                if (what.equals("sendInvite")) {
                    sent.add(r.params);
                } else if (what.equals("unReadStauts")) {
                    unread.clear();
                }
                JsonObject o = BackendServer.result(true);
                for (String sum : new String[] {"inviteCount", "acceptCount", "integral"}) {
                    int total = 0;
                    for (JsonObject record : records) {
                        total += record.get(sum).getAsInt();
                    }
                    o.addProperty(sum, total);
                }
                o.add("records", BackendServer.GSON.toJsonTree(what.equals("inviteInfo") ? unread : records));
                return what.equals("topicCategory") ? server.catalog.get("topics") : o;
            }
        });
    }

    public JsonObject addRecord(int invites, int accepts, int integral, String relation, String friendship) {
        JsonObject o = BackendServer.GSON.fromJson(String.format("{createTime:%d,inviteCount:%d,acceptCount:%d,integral:%d,relation:%s,friendship:%s}",
                System.currentTimeMillis(), invites, accepts, integral, relation, friendship), JsonObject.class);
        records.add(o);
        return o;
    }
}
