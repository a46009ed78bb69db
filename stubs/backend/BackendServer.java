// Stand-in for the game's backend, which can't be had here: a small HTTP server on this machine
// (the JDK's own) serving under /SnakeLadder/ what the app calls, with the players kept in memory.
// Start it with: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer (port 8080)
// and run the app with -Dsnakeladder.server=<the base URL it prints>.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {
    private static final String BASE_PATH = "/SnakeLadder/";
    /** The app version this server holds; app_version.php tells a client whether it has it. */
    private static final String APP_VERSION = "1.0";

    private final HttpServer server;
    /** Players by e-mail, each the form fields of its sign up. */
    private final Map<String, Map<String, String>> users = new HashMap<>();

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + BASE_PATH;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, Object> answer;
        switch (exchange.getRequestURI().getPath().substring(BASE_PATH.length())) {
            case "":
                answer = signUp(parseForm(body));
                break;
            case "token.php":
                answer = updateToken(parseForm(body));
                break;
            case "sync.php":
                answer = sync(new JsonParser().parse(body));
                break;
            case "app_version.php":
                form.putAll(parseForm(body));
                answer = status(APP_VERSION.equals(form.get("app_version")), "Latest version", "Please update the app");
                answer.put("version", APP_VERSION);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Map<String, Object> signUp(Map<String, String> form) {
        for (String field : new String[]{"user_email", "user_name", "user_token", "user_num", "user_pass"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                return status(false, null, field + " is required");
            }
        }
        if (users.containsKey(form.get("user_email"))) {
            return status(false, null, "This email is already registered");
        }
        users.put(form.get("user_email"), form);
        return status(true, "Registered successfully", null);
    }

    private synchronized Map<String, Object> updateToken(Map<String, String> form) {
        Map<String, String> user = users.get(form.get("email"));
        if (user == null) {
            return status(false, null, "Unknown user");
        }
        user.put("user_token", form.get("token"));
        return status(true, "Token updated", null);
    }

    /** Answers the players whose e-mail or number is among the strings of the posted contacts. */
    private synchronized Map<String, Object> sync(JsonElement contacts) {
        Set<String> strings = new HashSet<>();
        collectStrings(contacts, strings);
        List<Map<String, String>> known = new ArrayList<>();
        for (Map<String, String> user : users.values()) {
            if (strings.contains(user.get("user_email")) || strings.contains(user.get("user_num"))) {
                Map<String, String> player = new LinkedHashMap<>();
                player.put("user_email", user.get("user_email"));
                player.put("user_name", user.get("user_name"));
                player.put("user_num", user.get("user_num"));
                known.add(player);
            }
        }
        Map<String, Object> answer = status(true, known.size() + " players found", null);
        answer.put("users", known);
        return answer;
    }

    private static void collectStrings(JsonElement element, Set<String> strings) {
        if (element.isJsonPrimitive()) {
            strings.add(element.getAsString());
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(item -> collectStrings(item, strings));
        } else if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(entry -> collectStrings(entry.getValue(), strings));
        }
    }

    private static Map<String, Object> status(boolean ok, String okText, String failText) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", ok ? "1" : "0");
        answer.put("text", ok ? okText : failText);
        return answer;
    }

    private static Map<String, String> parseForm(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }
}
