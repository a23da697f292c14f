// Stand-in for the district's content server, which cannot be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver and Gson) serving the endpoints the app's Retrofit service (app.provider.api.ContentApi)
// calls, from the data files in stubs/server/data, and keeping in memory what the app posts.
// Standalone: java -cp <gson jar> stubs/server/stubs/server/ContentServer.java [port]   (from the repository root)
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContentServer {
    public static final int DEFAULT_PORT = 8089;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray organizations;
    private final JsonArray pushGroups;
    private final JsonObject dining;
    private final JsonArray pages;
    /** What each device (by its id) has sent: token, sku, organizations, pushGroups. */
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

    private ContentServer(int port, Path dataDir) throws IOException {
        organizations = gson.fromJson(Files.readString(dataDir.resolve("organizations.json")), JsonArray.class);
        pushGroups = gson.fromJson(Files.readString(dataDir.resolve("push_groups.json")), JsonArray.class);
        dining = gson.fromJson(Files.readString(dataDir.resolve("dining.json")), JsonObject.class);
        pages = gson.fromJson(Files.readString(dataDir.resolve("pages.json")), JsonArray.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port over the data in stubs/server/data (the stubs folder is property stubs.dir). */
    public static ContentServer start(int port) throws IOException {
        return new ContentServer(port, Paths.get(System.getProperty("stubs.dir", "stubs"), "server", "data"));
    }

    public void stop() {
        server.stop(0);
    }

    /** What the device has sent so far (an empty object for an unknown device). */
    public JsonObject device(String id) {
        return devices.computeIfAbsent(id, k -> new JsonObject());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/|/$", "").split("/");
        JsonElement answer = null;
        String method = exchange.getRequestMethod();
        if (path.length == 3 && path[0].equals("organizations") && path[2].equals("push-groups")) {
            answer = pushGroupsOf(Long.parseLong(path[1]));
        } else if (path.length == 2 && path[0].equals("devices") && method.equals("GET")) {
            answer = device(path[1]);
        } else if (path.length == 3 && path[0].equals("devices") && method.equals("PUT")) {
            // PUT devices/{id}/{token|sku|organizations|push-groups} with {"value": ...} keeps the value.
            JsonObject body = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            if (body != null && body.has("value")) {
                device(path[1]).add(path[2], body.get("value"));
                answer = device(path[1]);
            }
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("dining")) {
            answer = menusOf(Long.parseLong(path[1]), query(exchange));
        } else if (path.length == 4 && path[0].equals("sections") && path[2].equals("dining") && path[3].equals("details")) {
            answer = diningDetailsOf(Long.parseLong(path[1]));
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("pages")) {
            answer = pagesOf(Long.parseLong(path[1]));
        } else if (path.length == 3 && path[0].equals("districts")) {
            long district = Long.parseLong(path[1]);
            switch (path[2]) {
                case "organizations": answer = organizationsOf(district); break;
                case "schools": answer = schoolsOf(district); break;
            }
        }
        if (answer == null) {
            send(exchange, 404, "{\"error\":\"not found\"}");
        } else {
            send(exchange, 200, gson.toJson(answer));
        }
    }

    private JsonObject organizationsOf(long district) {
        JsonArray list = new JsonArray();
        for (JsonElement o : organizations) {
            if (o.getAsJsonObject().get("districtId").getAsLong() == district) list.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("organizations", list);
        return answer;
    }

    private JsonObject pushGroupsOf(long organization) {
        JsonArray list = new JsonArray();
        for (JsonElement g : pushGroups) {
            if (g.getAsJsonObject().get("organizationId").getAsLong() == organization) list.add(g);
        }
        JsonObject answer = new JsonObject();
        answer.add("groups", list);
        return answer;
    }

    /** GET sections/{id}/dining?filterId=&page=&size=: a page (from 1) of the section's menus, of one filter or all. */
    private JsonObject menusOf(long section, Map<String, String> query) {
        String filter = query.get("filterId");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("size", "10"));
        JsonArray list = new JsonArray();
        int skip = (page - 1) * size;
        for (JsonElement m : dining.getAsJsonArray("menus")) {
            JsonObject menu = m.getAsJsonObject();
            if (menu.get("sectionId").getAsLong() != section) continue;
            if (filter != null && menu.get("filterId").getAsLong() != Long.parseLong(filter)) continue;
            if (skip-- > 0) continue;
            if (list.size() < size) list.add(menu);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", list);
        return answer;
    }

    /** GET sections/{id}/dining/details: the section's linked page and summary (none: not found). */
    private JsonObject diningDetailsOf(long section) {
        for (JsonElement d : dining.getAsJsonArray("details")) {
            if (d.getAsJsonObject().get("sectionId").getAsLong() == section) return d.getAsJsonObject();
        }
        return null;
    }

    /** GET sections/{id}/pages: the section's pages, each a title and its HTML or link. */
    private JsonObject pagesOf(long section) {
        JsonArray list = new JsonArray();
        for (JsonElement p : pages) {
            if (p.getAsJsonObject().get("sectionId").getAsLong() == section) list.add(p);
        }
        JsonObject answer = new JsonObject();
        answer.add("pages", list);
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) query.put(kv[0], kv[1]);
            }
        }
        return query;
    }

    private JsonObject schoolsOf(long district) {
        JsonArray schools = new JsonArray();
        for (JsonElement o : organizationsOf(district).getAsJsonArray("organizations")) {
            JsonObject school = new JsonObject();
            school.add("name", o.getAsJsonObject().get("name"));
            schools.add(school);
        }
        JsonObject answer = new JsonObject();
        answer.add("schools", schools);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Content server on http://127.0.0.1:" + port + "/");
    }
}
