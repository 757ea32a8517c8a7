/*
 * Stand-in for the app's server (not part of this app): a small HTTP server on loopback that
 * serves the endpoints the app calls from a JSON data file and keeps what clients post in that data.
 * Each area's endpoints are registered by ListRoutes, PlaybackRoutes, LiveRoutes, TopicRoutes and
 * HomeRoutes. Gift purchases (billing) answer unpaid unless a test calls approveNextPurchase().
 * Run: java -cp ... radioserver.RadioServer <data.json> <port>
 */
package radioserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class RadioServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private int approvedPurchases;

    public interface Handler {
        Object handle(Map<String, String> params) throws Exception;
    }

    private RadioServer(JsonObject data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public static RadioServer start(String dataFile, int port) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        RadioServer server = new RadioServer(data, port);
        ListRoutes.register(server);
        PlaybackRoutes.register(server);
        LiveRoutes.register(server);
        TopicRoutes.register(server);
        HomeRoutes.register(server);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        RadioServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("radio server on " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public JsonObject data() {
        return data;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized void approveNextPurchase() {
        approvedPurchases++;
    }

    public synchronized boolean takePurchaseApproval() {
        if (approvedPurchases == 0) {
            return false;
        }
        approvedPurchases--;
        return true;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        Handler handler = routes.get(exchange.getRequestURI().getPath().substring(1));
        int status = 200;
        String body;
        if (handler == null) {
            status = 404;
            body = "{\"error\":\"not found\"}";
        } else {
            try {
                synchronized (this) {
                    body = gson.toJson(handler.handle(params));
                }
            } catch (IllegalArgumentException e) {
                status = 400;
                body = gson.toJson(Map.of("error", String.valueOf(e.getMessage())));
            } catch (Exception e) {
                status = 500;
                body = gson.toJson(Map.of("error", String.valueOf(e)));
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(key + " missing");
        }
        return value;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
