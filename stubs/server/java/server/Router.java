// Stand-in server (not app code): the one Dispatcher; routes each request on its path to a handler.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Router extends Dispatcher {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The app's base paths; the endpoint is what follows one of them. */
    static final String[] BASES = {"/magicCloud/app/", "/magic_cloud2.0_test/app/", "/magic_cloud2.0_shenhe/app/",
            "/magic_cloud2.0_shenhe/helper/", "/shop-web/app/", "/mofang/am/api/", "/mp/app/"};

    public interface Route {
        MockResponse handle(Req req) throws Exception;
    }

    /** One request as the handlers see it. */
    public static class Req {
        public final RecordedRequest raw;
        public final String method;
        /** Path after the base path, e.g. "sellerLogin" or "selectIfBinding/wx1". */
        public final String endpoint;
        /** For routes registered with a trailing '/': the decoded rest of the path. */
        public String tail;
        /** The JSON body (an empty object when there is none). */
        public final JsonObject body;

        Req(RecordedRequest raw, String endpoint) {
            this.raw = raw;
            this.method = raw.getMethod();
            this.endpoint = endpoint;
            String text = raw.getBody().clone().readUtf8();
            JsonElement e = text.trim().startsWith("{") ? new JsonParser().parse(text) : null;
            this.body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public Integer num(String key) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? null : Integer.valueOf(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private final State state;
    private final Map<String, Route> routes = new TreeMap<>();

    public Router(State state) {
        this.state = state;
    }

    /** Registers a handler for an endpoint; a name ending in '/' takes any rest of the path (Req.tail). */
    public void on(String endpoint, Route route) {
        routes.put(endpoint, route);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = path(request);
        byte[] file = state.files.get(path.substring(1));
        if (file != null) return bytes(type(path), file);
        String endpoint = path.substring(1);
        for (String base : BASES) {
            if (path.startsWith(base)) {
                endpoint = path.substring(base.length());
                break;
            }
        }
        Route route = routes.get(endpoint);
        String prefix = null;
        if (route == null) {
            for (String key : routes.keySet()) {
                if (key.endsWith("/") && endpoint.startsWith(key) && (prefix == null || key.length() > prefix.length())) prefix = key;
            }
            route = prefix == null ? null : routes.get(prefix);
        }
        if (route == null) {
            System.out.println("[stub server] no route: " + request.getRequestLine());
            return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + endpoint);
        }
        try {
            Req req = new Req(request, endpoint);
            if (prefix != null) req.tail = URLDecoder.decode(endpoint.substring(prefix.length()), "UTF-8");
            return route.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** The URL path of the request; through the proxy the request line holds the whole URL. */
    static String path(RecordedRequest request) {
        String[] line = request.getRequestLine().split(" ");
        String target = line.length > 1 ? line[1] : "/";
        if (target.startsWith("/")) {
            int q = target.indexOf('?');
            return q < 0 ? target : target.substring(0, q);
        }
        HttpUrl url = HttpUrl.parse(target);
        return url == null ? "/" : url.encodedPath();
    }

    static String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (path.endsWith(".pdf")) return "application/pdf";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    public static MockResponse json(Object o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(o));
    }

    /** The usual envelope: code ("0" is success), message, result. */
    public static JsonObject reply(String code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) o.add("result", GSON.toJsonTree(result));
        return o;
    }

    public static MockResponse bytes(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }
}
