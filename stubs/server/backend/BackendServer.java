// Stand-in for the app's backend (not part of this code base): a small server on the JDK's own HTTP server that
// does the real work the app's calls need, with its starting data in stubs/server/backend-data.json. It listens
// on loopback only. Run alone: mvn -q test-compile exec:exec@server [-Dbackend.port=8080] (README).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final Gson GSON = new Gson();

    /** One request as the handlers see it. */
    public static class Request {
        public final String method, path, body, remoteAddress;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            remoteAddress = ex.getRemoteAddress().getAddress().getHostAddress();
            headers = ex.getRequestHeaders();
            query = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                query.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }

        public String header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The body as a JSON object ({} when empty). */
        public JsonObject json() {
            return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    /** A response: status, content type and bytes. */
    public static class Response {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Response(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Response json(Object body) {
            return new Response(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** The data file, with "{base}" in its strings replaced by this server's address. */
    public final JsonObject data;
    /** deviceId -> token */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<>());
    /** token (or "" before login) -> the caller's last address */
    public final Map<String, String> clientIps = new ConcurrentHashMap<>();

    private BackendServer(int port, String dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text = Files.readString(Paths.get(dataFile)).replace("{base}", "http://127.0.0.1:" + server.getAddress().getPort());
        data = JsonParser.parseString(text).getAsJsonObject();
        server.createContext("/", this::dispatch);
        handle("/api/getSystemControl", r -> ok(data("systemControl", data.get("systemControl"))));
        handle("/api/deviceLogin", this::deviceLogin);
        handle("/api/token/updateClientIp", r -> {
            clientIps.put(r.header("token") == null ? "" : r.header("token"), r.remoteAddress);
            return ok(null);
        });
        handle("/api/token/addFeedback", r -> {
            String text1 = r.json().has("feedback") ? r.json().get("feedback").getAsString() : "";
            if (text1.isBlank()) return fail(400, "feedback is empty");
            feedback.add(text1);
            return ok(null);
        });
        // 分享页的二维码图片 (VarConfig.WXSHARELINK)
        handle("/api/share/qrcode", r -> new Response(200, "image/png", qrcodePng()));
        Weather weather = new Weather(this);
        handle("/api/ip/location", weather::ipLocation);
        handle("/api/weather/realtime", weather::realtime);
        handle("/api/weather/icon", weather::icon);
        for (Map.Entry<String, JsonElement> page : data.getAsJsonObject("pages").entrySet()) {
            byte[] html = page.getValue().getAsString().getBytes(StandardCharsets.UTF_8);
            handle(page.getKey(), r -> new Response(200, "text/html; charset=utf-8", html));
        }
        TqaApi.register(this);
    }

    /** Starts on loopback; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port, System.getProperty("backend.data", "stubs/server/backend-data.json"));
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds or replaces the handler of one path. */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Sets the configuration of one system-control type (the entry without a package name). */
    public void setSystemControl(int type, String configuration) {
        for (JsonElement e : data.getAsJsonArray("systemControl")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == type && !o.has("packageName")) {
                o.addProperty("configuration", configuration);
                return;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("configuration", configuration);
        data.getAsJsonArray("systemControl").add(o);
    }

    private Response deviceLogin(Request r) {
        String deviceId = r.query.get("deviceId");
        if (deviceId == null || deviceId.isBlank()) return fail(400, "deviceId is missing");
        return ok(tokens.computeIfAbsent(deviceId, k -> UUID.randomUUID().toString().replace("-", "")));
    }

    /** The share QR image: a placeholder PNG with the three finder squares of a 21-module code, 4 px a module. */
    static byte[] qrcodePng() throws IOException {
        BufferedImage img = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 84; y++) {
            for (int x = 0; x < 84; x++) {
                int mx = x / 4, my = y / 4;
                img.setRGB(x, y, finder(mx, my) || finder(mx - 14, my) || finder(mx, my - 14) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static boolean finder(int x, int y) {
        if (x < 0 || y < 0 || x > 6 || y > 6) return false;
        return x == 0 || y == 0 || x == 6 || y == 6 || (x >= 2 && x <= 4 && y >= 2 && y <= 4);
    }

    /** The walk app's envelope: code 200 + data. */
    public static Response ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 200);
        body.put("msg", "ok");
        body.put("data", data);
        return Response.json(body);
    }

    public static Response fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        return Response.json(body);
    }

    /** The Kotlin libraries' envelope: status + data. */
    public static Response status(boolean success, Object data) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("success", success);
        status.put("code", success ? 0 : 1);
        status.put("message", success ? "ok" : "failed");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("data", data);
        return Response.json(body);
    }

    public static Map<String, Object> data(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Response response;
        try {
            Handler h = handlers.get(ex.getRequestURI().getPath());
            response = h == null ? new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)) : h.handle(new Request(ex));
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", response.contentType);
        ex.sendResponseHeaders(response.status, response.bytes.length == 0 ? -1 : response.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(response.bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in listening on " + s.url() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
