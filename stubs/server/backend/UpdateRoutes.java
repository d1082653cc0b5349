// Stands in for the update server (appupdate.example): the current release record and its apk.
package backend;

import com.google.gson.JsonObject;

import java.net.URI;

public class UpdateRoutes {
    public final JsonObject release = new JsonObject();

    public UpdateRoutes(BackendServer server) {
        release.addProperty("version", 10);
        release.addProperty("url", "http://appupdate.example/apk/vertical_new_yeyy.apk");
        release.addProperty("description", "修复已知问题");
        release.addProperty("must-download", false);
        release.addProperty("must-update", false);
        server.route("/m/and", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                JsonObject o = new JsonObject();
                o.add("soft", release);
                return o;
            }
        });
        server.route("/apk/.+", new BackendServer.Route() {
            public Object handle(BackendServer.Request r) {
                return r.path.equals(URI.create(release.get("url").getAsString()).getPath()) ? apk() : null;
            }
        });
    }

    public byte[] apk() {
        return ("apk of version " + release.get("version").getAsInt()).getBytes();
    }
}
