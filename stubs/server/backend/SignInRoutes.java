// Stands in for the sign-in service: SMS codes per phone, login by phone and code, login by the topics a device followed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SignInRoutes {
    public final Map<String, String> codes = new ConcurrentHashMap<String, String>();

    public SignInRoutes(final BackendServer server) {
        server.route("/v2_1/m/and/[^/]+/sendCode\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                String phone = r.get("phone", "");
                if (!phone.matches("1\\d{10}")) {
                    return null;
                }
                codes.put(phone, String.valueOf(100000 + new Random().nextInt(900000)));
                return "code=" + codes.get(phone);
            }
        });
        server.route("/v2_1/m/and/[^/]+/login\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                String phone = r.get("phone", "");
                boolean ok = r.get("code", "").equals(codes.get(phone));
                return answer(ok, ok ? "u" + phone : null, "验证码错误");
            }
        });
        server.route("/v2_1/m/and/([^/]+)/likedTopics\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                JsonArray topics = new JsonArray();
                for (JsonObject topic : server.list("topics")) {
                    if (server.likedBy(r.match.group(1)).contains(topic.get("cid").getAsString())) {
                        topics.add(topic);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("topics", topics);
                return topics.size() == 0 ? null : o;
            }
        });
        server.route("/v2_1/m/and/([^/]+)/loginByTopic\\.json", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                List<String> cids = Arrays.asList(r.get("cids", "").split(","));
                boolean ok = server.likedBy(r.match.group(1)).containsAll(cids);
                return answer(ok, r.match.group(1), "频道与记录不符");
            }
        });
    }

    private static JsonObject answer(boolean ok, String uid, String failure) {
        JsonObject o = BackendServer.result(ok);
        if (!ok) {
            o.addProperty("msg", failure);
            return o;
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        o.add("user", user);
        return o;
    }
}
