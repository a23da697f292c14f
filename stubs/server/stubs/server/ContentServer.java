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

public class ContentServer {
    public static final int DEFAULT_PORT = 8089;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray organizations;

    private ContentServer(int port, Path dataDir) throws IOException {
        organizations = gson.fromJson(Files.readString(dataDir.resolve("organizations.json")), JsonArray.class);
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

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/|/$", "").split("/");
        JsonElement answer = null;
        if (path.length == 3 && path[0].equals("districts")) {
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
