/*
 * Stand-in for the app's backend (hosts app.example, api.example, videohub.example, waqu.com,
 * appupdate.example): one small HTTP server on this machine, reached through the JVM's proxy
 * setting. It answers from its own catalog (catalog.json beside this file) and what was posted to it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public static class Request {
        public String path;
        public Matcher match;
        public final Map<String, String> params = new LinkedHashMap<String, String>();

        public String get(String key, String def) {
            return params.getOrDefault(key, def);
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (Exception e) {
                return def;
            }
        }
    }

    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    public final JsonObject catalog;
    public final Map<String, Set<String>> likes = new ConcurrentHashMap<String, Set<String>>();
    private final Map<Pattern, Route> routes = new LinkedHashMap<Pattern, Route>();
    private HttpServer server;
    public AdRoutes ads;
    public HomeRoutes home;
    public UpdateRoutes update;
    public SignInRoutes signIn;
    public FeedbackRoutes feedback;
    public TopicRoutes topics;
    public SearchRoutes search;
    public PlaylistRoutes playlist;
    public PlayRoutes play;
    public InviteRoutes invite;

    public BackendServer() throws Exception {
        catalog = GSON.fromJson(new String(Files.readAllBytes(new File("stubs/server/backend/catalog.json").toPath()), "UTF-8"), JsonObject.class);
        for (JsonElement v : catalog.getAsJsonArray("videos")) {
            JsonObject video = v.getAsJsonObject();
            JsonArray urls = new JsonArray();
            JsonObject url = new JsonObject();
            url.addProperty("url", "http://videohub.example/media/" + video.get("wid").getAsString() + ".mp4");
            urls.add(url);
            video.add("urls", urls);
        }
        route("/v3/topic/like\\.json", new Route() {
            public Object handle(Request r) {
                Set<String> liked = likedBy(r.get("profile", ""));
                for (String cid : r.get("cids", "").split(",")) {
                    if ("1".equals(r.get("type", "1"))) {
                        liked.add(cid);
                    } else {
                        liked.remove(cid);
                    }
                }
                return result(true);
            }
        });
        route("/media/(.+)\\.mp4", new Route() {
            public Object handle(Request r) {
                // Answers with a short text naming the video instead of MP4 data, so players get
                // nothing they can decode.
                return ("video " + r.match.group(1)).getBytes();
            }
        });
        ads = new AdRoutes(this);
        home = new HomeRoutes(this);
        update = new UpdateRoutes(this);
        signIn = new SignInRoutes(this);
        feedback = new FeedbackRoutes(this);
        topics = new TopicRoutes(this);
        search = new SearchRoutes(this);
        playlist = new PlaylistRoutes(this);
        play = new PlayRoutes(this);
        invite = new InviteRoutes(this);
    }

    public void route(String pathRegex, Route route) {
        routes.put(Pattern.compile(pathRegex), route);
    }

    public Set<String> likedBy(String profile) {
        Set<String> liked = likes.get(profile);
        if (liked == null) {
            liked = ConcurrentHashMap.newKeySet();
            likes.put(profile, liked);
        }
        return liked;
    }

    public static JsonObject result(boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        return o;
    }

    public List<JsonObject> list(String kind) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : catalog.getAsJsonArray(kind)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public static JsonObject page(List<JsonObject> items, Request r, String key) {
        int start = Math.max(0, r.getInt("start", 0));
        int size = r.getInt("size", 10);
        JsonArray out = new JsonArray();
        for (int i = start; i < items.size() && i < start + size; i++) {
            out.add(items.get(i));
        }
        JsonObject o = new JsonObject();
        o.add(key, out);
        o.addProperty("last_pos", start + out.size());
        return o;
    }

    public int start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) {
                serve(ex);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public int startAsProxy() throws Exception {
        int port = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            Request r = new Request();
            r.path = uri.getPath();
            parse(uri.getRawQuery(), r.params);
            parse(new String(ex.getRequestBody().readAllBytes(), "UTF-8"), r.params);
            Object answer = null;
            for (Map.Entry<Pattern, Route> e : routes.entrySet()) {
                Matcher m = e.getKey().matcher(r.path);
                if (m.matches()) {
                    r.match = m;
                    answer = e.getValue().handle(r);
                    break;
                }
            }
            byte[] body = answer == null ? "not found".getBytes() : answer instanceof byte[] ? (byte[]) answer
                    : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes("UTF-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void parse(String query, Map<String, String> into) throws Exception {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }
}
