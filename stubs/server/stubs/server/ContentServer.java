// Stand-in for the district's content server, which cannot be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver and Gson) serving the endpoints the app's Retrofit service (app.provider.api.ContentApi)
// calls, from the data files in stubs/server/data, and keeping in memory what the app posts.
// Standalone: java -cp <gson jar> stubs/server/stubs/server/ContentServer.java [port]   (from the repository root)
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class ContentServer {
    public static final int DEFAULT_PORT = 8089;
    /** How many of the latest articles and posts, and of the coming events, a home screen shows. */
    private static final int HOME_ROWS = 5;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray organizations;
    private final JsonArray pushGroups;
    /** The documents of each section (by its id): files and folders, folders holding the same. */
    private final JsonObject documents;
    /** The files the documents name, served under /files/. */
    private final Path files;
    private final JsonArray forms;
    private final JsonArray notifications;
    private final JsonArray staff;
    /** Events, each on the day "day" days from the server's start, lasting "days" days. */
    private final JsonArray events;
    /** Scores and schedules of teams, each on the day "day" days from the server's start. */
    private final JsonArray scores;
    private final LocalDate today = LocalDate.now();
    private final JsonArray articles;
    private final Path dataDir;
    private final JsonArray posts;
    private final JsonObject dining;
    private final JsonArray pages;
    /** The home screen of each school that has one: its logo and menu. */
    private final JsonArray homes;
    /** What each device (by its id) has sent: token, sku, organizations, pushGroups. */
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** The answers last sent to each form (by its id): the values sent for each field id. */
    private final Map<String, JsonObject> answers = new ConcurrentHashMap<>();

    private ContentServer(int port, Path dataDir) throws IOException {
        organizations = gson.fromJson(Files.readString(dataDir.resolve("organizations.json")), JsonArray.class);
        pushGroups = gson.fromJson(Files.readString(dataDir.resolve("push_groups.json")), JsonArray.class);
        documents = gson.fromJson(Files.readString(dataDir.resolve("documents.json")), JsonObject.class);
        files = dataDir.resolve("files");
        forms = gson.fromJson(Files.readString(dataDir.resolve("forms.json")), JsonArray.class);
        notifications = gson.fromJson(Files.readString(dataDir.resolve("notifications.json")), JsonArray.class);
        staff = gson.fromJson(Files.readString(dataDir.resolve("staff.json")), JsonArray.class);
        events = gson.fromJson(Files.readString(dataDir.resolve("events.json")), JsonArray.class);
        scores = gson.fromJson(Files.readString(dataDir.resolve("scores.json")), JsonArray.class);
        articles = gson.fromJson(Files.readString(dataDir.resolve("articles.json")), JsonArray.class);
        this.dataDir = dataDir;
        posts = gson.fromJson(Files.readString(dataDir.resolve("posts.json")), JsonArray.class);
        dining = gson.fromJson(Files.readString(dataDir.resolve("dining.json")), JsonObject.class);
        pages = gson.fromJson(Files.readString(dataDir.resolve("pages.json")), JsonArray.class);
        homes = gson.fromJson(Files.readString(dataDir.resolve("home.json")), JsonArray.class);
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

    /** The answers last sent to the form, by field id (an empty object before any). */
    public JsonObject answers(String formId) {
        return answers.getOrDefault(formId, new JsonObject());
    }

    /** The forms it serves ({id, title, titleColor, ..., fields}); a change here is served from then on. */
    public JsonArray forms() {
        return forms;
    }

    /** The notifications of every district ({id, districtId, title, date}); one added here is served from then on. */
    public JsonArray notifications() {
        return notifications;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/|/$", "").split("/");
        JsonElement answer = null;
        String method = exchange.getRequestMethod();
        if (path.length == 2 && path[0].equals("images") && Files.isRegularFile(dataDir.resolve("images").resolve(path[1]))) {
            // The placeholder images the data's URLs point at.
            byte[] image = Files.readAllBytes(dataDir.resolve("images").resolve(path[1]));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        if (path.length == 2 && path[0].equals("files")) {
            sendFile(exchange, files.resolve(path[1]));
            return;
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("documents")) {
            answer = documentsOf(path[1], query(exchange));
        } else if (path.length == 3 && path[0].equals("organizations") && path[2].equals("push-groups")) {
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
        } else if (path.length == 2 && path[0].equals("forms") && formOf(path[1]) != null) {
            if (method.equals("GET")) {
                answer = formOf(path[1]);
            } else if (method.equals("POST")) {
                // POST forms/{id} with {"answers": [{"fieldId": ..., "value": ...}]} keeps the values by field id.
                JsonObject body = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                if (body != null && body.has("answers")) {
                    JsonObject values = new JsonObject();
                    for (JsonElement a : body.getAsJsonArray("answers")) {
                        String field = a.getAsJsonObject().get("fieldId").getAsString();
                        if (!values.has(field)) values.add(field, new JsonArray());
                        values.getAsJsonArray(field).add(a.getAsJsonObject().get("value"));
                    }
                    answers.put(path[1], values);
                    answer = values;
                }
            }
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("staff")) {
            answer = staffOf(Long.parseLong(path[1]), query(exchange));
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("events")) {
            answer = eventsOf(Long.parseLong(path[1]), query(exchange));
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("scores")) {
            answer = scoresOf(Long.parseLong(path[1]), query(exchange), all(exchange, "filterId"));
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("articles")) {
            answer = articlesOf(Long.parseLong(path[1]), query(exchange));
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("posts")) {
            answer = postsOf(Long.parseLong(path[1]), query(exchange));
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("dining")) {
            answer = menusOf(Long.parseLong(path[1]), query(exchange));
        } else if (path.length == 4 && path[0].equals("sections") && path[2].equals("dining") && path[3].equals("details")) {
            answer = diningDetailsOf(Long.parseLong(path[1]));
        } else if (path.length == 3 && path[0].equals("sections") && path[2].equals("pages")) {
            answer = pagesOf(Long.parseLong(path[1]));
        } else if (path.length == 3 && path[0].equals("organizations") && path[2].equals("home")) {
            answer = homeOf(Long.parseLong(path[1]));
        } else if (path.length == 3 && path[0].equals("organizations") && path[2].equals("feed")) {
            Map<String, String> query = query(exchange);
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            int perPage = Integer.parseInt(query.getOrDefault("perPage", "10"));
            JsonArray list = new JsonArray();
            feedOf(Long.parseLong(path[1]), Long.parseLong(query.getOrDefault("sectionId", "0")), query.get("filterId"))
                    .stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(list::add);
            answer = new JsonObject();
            answer.getAsJsonObject().add("items", list);
        } else if (path.length == 3 && path[0].equals("districts")) {
            long district = Long.parseLong(path[1]);
            switch (path[2]) {
                case "organizations": answer = organizationsOf(district); break;
                case "schools": answer = schoolsOf(district); break;
                case "notifications": answer = notificationsOf(district); break;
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

    private JsonObject notificationsOf(long district) {
        JsonArray list = new JsonArray();
        for (JsonElement n : notifications) {
            if (n.getAsJsonObject().get("districtId").getAsLong() == district) list.add(n);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", list);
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

    private JsonObject formOf(String id) {
        for (JsonElement f : forms) {
            if (f.getAsJsonObject().get("id").getAsString().equals(id)) return f.getAsJsonObject();
        }
        return null;
    }

    /**
     * GET sections/{id}/staff?filterId=&query=&page=&pageSize=: a page (from 1) of the section's members by last name,
     * of one filter or all, whose names hold the query (any case).
     */
    private JsonObject staffOf(long section, Map<String, String> query) {
        String filter = query.get("filterId");
        String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement m : staff) {
            JsonObject member = m.getAsJsonObject();
            if (member.get("sectionId").getAsLong() != section) continue;
            if (filter != null && member.get("filterId").getAsLong() != Long.parseLong(filter)) continue;
            String names = (member.get("first").getAsString() + " " + member.get("last").getAsString()).toLowerCase(Locale.ROOT);
            if (names.contains(text)) found.add(member);
        }
        found.sort(Comparator.comparing(member -> member.get("last").getAsString()));
        JsonArray list = new JsonArray();
        found.stream().skip((long) (page - 1) * pageSize).limit(pageSize).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("staff", list);
        return answer;
    }

    /**
     * GET sections/{id}/events?filterId=&date=&pageSize=&page=: a page (from 1) of the section's events, of one filter or
     * all, on one day (yyyy-MM-dd) or all, by their begin; and the days the section's events (of that filter) take.
     */
    private JsonObject eventsOf(long section, Map<String, String> query) {
        String filter = query.get("filterId");
        LocalDate date = query.containsKey("date") ? LocalDate.parse(query.get("date")) : null;
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        List<JsonObject> found = new ArrayList<>();
        TreeSet<String> dates = new TreeSet<>();
        for (JsonElement e : events) {
            JsonObject data = e.getAsJsonObject();
            if (data.get("sectionId").getAsLong() != section) continue;
            if (filter != null && !data.getAsJsonArray("filterIds").contains(new JsonPrimitive(Long.parseLong(filter)))) continue;
            LocalDate begin = today.plusDays(data.get("day").getAsLong());
            LocalDate end = begin.plusDays(data.get("days").getAsLong() - 1);
            for (LocalDate day = begin; !day.isAfter(end); day = day.plusDays(1)) dates.add(day.toString());
            if (date == null || !(date.isBefore(begin) || date.isAfter(end))) found.add(event(data, begin, end));
        }
        found.sort(Comparator.comparing(event -> event.get("beginTimeString").getAsString()));
        JsonArray list = new JsonArray();
        found.stream().skip((long) (page - 1) * pageSize).limit(pageSize).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("events", list);
        answer.add("dates", gson.toJsonTree(dates));
        return answer;
    }

    /** An event as the app reads it: the data with its days and times as dates and display texts. */
    private static JsonObject event(JsonObject data, LocalDate begin, LocalDate end) {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US);
        DateTimeFormatter time = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
        LocalTime start = LocalTime.parse(data.get("start").getAsString());
        LocalTime stop = LocalTime.parse(data.get("end").getAsString());
        JsonObject event = data.deepCopy();
        event.addProperty("beginTimeString", begin + " " + start + ":00");
        event.addProperty("endTimeString", end + " " + stop + ":00");
        event.addProperty("startDisplay", day.format(begin));
        event.addProperty("endDisplay", day.format(end));
        if (!data.get("allDay").getAsBoolean()) event.addProperty("timeDisplay", time.format(start) + " - " + time.format(stop));
        event.addProperty("isMultiDay", !begin.equals(end));
        event.addProperty("date", begin.equals(end) ? day.format(begin) : day.format(begin) + " - " + day.format(end));
        return event;
    }

    /**
     * GET sections/{id}/scores?filterId=(repeated)&date=&page=&pageSize=: a page (from 1) of the section's scores, of any
     * of the filters or all, on one day (yyyy-MM-dd) or all, by day; and the days the section's scores (of those filters) are on.
     */
    private JsonObject scoresOf(long section, Map<String, String> query, List<String> filters) {
        String date = query.get("date");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int pageSize = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        List<JsonObject> found = new ArrayList<>();
        TreeSet<String> dates = new TreeSet<>();
        for (JsonElement s : scores) {
            JsonObject data = s.getAsJsonObject();
            if (data.get("sectionId").getAsLong() != section) continue;
            if (!filters.isEmpty() && filters.stream().noneMatch(f -> data.getAsJsonArray("filterIds").contains(new JsonPrimitive(Long.parseLong(f))))) continue;
            LocalDate day = today.plusDays(data.get("day").getAsLong());
            dates.add(day.toString());
            if (date != null && !date.equals(day.toString())) continue;
            JsonObject score = data.deepCopy();
            score.addProperty("date", DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US).format(day));
            found.add(score);
        }
        found.sort(Comparator.comparing(score -> score.get("day").getAsLong()));
        JsonArray list = new JsonArray();
        found.stream().skip((long) (page - 1) * pageSize).limit(pageSize).forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("scores", list);
        answer.add("dates", gson.toJsonTree(dates));
        return answer;
    }

    /** GET sections/{id}/articles?filterId=&page=&perPage=: a page (from 1) of the section's articles, of one filter or all. */
    private JsonObject articlesOf(long section, Map<String, String> query) {
        String filter = query.get("filterId");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(query.getOrDefault("perPage", "10"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement a : articles) {
            JsonObject article = a.getAsJsonObject();
            if (article.get("sectionId").getAsLong() != section) continue;
            if (filter != null && !article.getAsJsonArray("filterIds").contains(new JsonPrimitive(Long.parseLong(filter)))) continue;
            if (index >= (page - 1) * perPage && index < page * perPage) list.add(article);
            index++;
        }
        JsonObject answer = new JsonObject();
        answer.add("articles", list);
        return answer;
    }

    /** GET sections/{id}/posts?filterId=&page=&perPage=: a page (from 1) of the section's live-feed posts, of one filter or all. */
    private JsonObject postsOf(long section, Map<String, String> query) {
        String filter = query.get("filterId");
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(query.getOrDefault("perPage", "10"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement p : posts) {
            JsonObject post = p.getAsJsonObject();
            if (post.get("sectionId").getAsLong() != section) continue;
            if (filter != null && !post.getAsJsonArray("filterIds").contains(new JsonPrimitive(Long.parseLong(filter)))) continue;
            if (index >= (page - 1) * perPage && index < page * perPage) list.add(post);
            index++;
        }
        JsonObject answer = new JsonObject();
        answer.add("posts", list);
        return answer;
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

    /**
     * The combined feed of a school (GET organizations/{id}/feed?sectionId=&filterId=&page=&perPage=): the articles
     * ("type": "article") and posts ("type": "live_feed") of its sections, or of one (0: all), of one filter or all,
     * newest first.
     */
    private List<JsonObject> feedOf(long organization, long section, String filter) {
        List<Long> sections = sectionsOf(organization);
        List<JsonObject> found = new ArrayList<>();
        for (JsonArray items : List.of(articles, posts)) {
            for (JsonElement i : items) {
                JsonObject item = i.getAsJsonObject();
                long itemSection = item.get("sectionId").getAsLong();
                if (!sections.contains(itemSection) || (section != 0 && itemSection != section)) continue;
                if (filter != null && !item.getAsJsonArray("filterIds").contains(new JsonPrimitive(Long.parseLong(filter)))) continue;
                JsonObject copy = item.deepCopy();
                copy.addProperty("type", items == articles ? "article" : "live_feed");
                found.add(copy);
            }
        }
        found.sort(Comparator.comparingLong(item -> hoursAgo(item.get(item.has("time_ago") ? "time_ago" : "subtitle").getAsString())));
        return found;
    }

    /** The ids of the school's sections. */
    private List<Long> sectionsOf(long organization) {
        List<Long> sections = new ArrayList<>();
        for (JsonElement o : organizations) {
            if (o.getAsJsonObject().get("id").getAsLong() != organization) continue;
            for (JsonElement s : o.getAsJsonObject().getAsJsonArray("sections")) sections.add(s.getAsJsonObject().get("id").getAsLong());
        }
        return sections;
    }

    /** How many hours ago a time text ("1 hour ago", "Yesterday", "3 days ago", "Last week", "2 weeks ago") lies. */
    private static long hoursAgo(String text) {
        String[] words = text.toLowerCase(Locale.ROOT).split(" ");
        if (words[0].equals("yesterday")) return 24;
        long count = words[0].equals("last") ? 1 : Long.parseLong(words[0]);
        if (words[1].startsWith("week")) return count * 24 * 7;
        return words[1].startsWith("day") ? count * 24 : count;
    }

    /**
     * GET organizations/{id}/home: the school's logo and menu (home.json), its latest articles and posts as home rows,
     * and its coming events; null for a school without a home.
     */
    private JsonObject homeOf(long organization) {
        JsonObject home = null;
        for (JsonElement h : homes) {
            if (h.getAsJsonObject().get("organizationId").getAsLong() == organization) home = h.getAsJsonObject();
        }
        if (home == null) return null;
        JsonArray combined = new JsonArray();
        List<JsonObject> latest = feedOf(organization, 0, null);
        for (JsonObject item : latest.subList(0, Math.min(HOME_ROWS, latest.size()))) {
            boolean article = item.get("type").getAsString().equals("article");
            JsonArray images = article ? new JsonArray() : item.getAsJsonArray("images");
            JsonObject row = new JsonObject();
            row.add("type", item.get("type"));
            row.add("id", item.get("id"));
            row.add("source", item.get("title"));
            row.add("date", item.get(article ? "time_ago" : "subtitle"));
            row.add("htmlContent", article ? item.get("content") : item.get("description"));
            row.addProperty("articleImageUrl", article && item.has("cover_image") ? item.get("cover_image").getAsString() : "");
            row.addProperty("liveFeedImageUrl", images.size() > 0 ? images.get(0).getAsJsonObject().get("url").getAsString() : "");
            if (article) row.add("article", item);
            combined.add(row);
        }
        List<Long> sections = sectionsOf(organization);
        List<JsonObject> coming = new ArrayList<>();
        for (JsonElement e : events) {
            JsonObject data = e.getAsJsonObject();
            if (!sections.contains(data.get("sectionId").getAsLong()) || data.get("day").getAsLong() < 0) continue;
            LocalDate begin = today.plusDays(data.get("day").getAsLong());
            coming.add(event(data, begin, begin.plusDays(data.get("days").getAsLong() - 1)));
        }
        coming.sort(Comparator.comparing(event -> event.get("beginTimeString").getAsString()));
        JsonObject school = new JsonObject();
        school.add("logoUrl", home.get("logoUrl"));
        JsonObject answer = new JsonObject();
        answer.add("school", school);
        answer.add("combined", combined);
        answer.add("events", gson.toJsonTree(coming.subList(0, Math.min(HOME_ROWS, coming.size()))));
        answer.add("menu", home.get("menu"));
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

    /**
     * GET sections/{id}/documents: the section's top level, with folderId that folder's files and folders, with
     * search the files anywhere in the section whose names hold it; null for an unknown folder.
     */
    private JsonObject documentsOf(String section, Map<String, String> query) {
        JsonObject folder = documents.has(section) ? documents.getAsJsonObject(section) : new JsonObject();
        JsonArray fileList = new JsonArray();
        JsonArray folderList = new JsonArray();
        if (query.containsKey("search")) {
            addMatches(folder, query.get("search").toLowerCase(), fileList);
        } else {
            if (query.containsKey("folderId")) folder = findFolder(folder, Long.parseLong(query.get("folderId")));
            if (folder == null) return null;
            for (JsonElement f : list(folder, "files")) fileList.add(file(f.getAsJsonObject()));
            for (JsonElement f : list(folder, "folders")) {
                JsonObject row = new JsonObject();
                row.add("id", f.getAsJsonObject().get("id"));
                row.add("name", f.getAsJsonObject().get("name"));
                row.addProperty("itemCount", list(f.getAsJsonObject(), "files").size() + list(f.getAsJsonObject(), "folders").size());
                folderList.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("files", fileList);
        answer.add("folders", folderList);
        return answer;
    }

    private static JsonArray list(JsonObject folder, String name) {
        return folder.has(name) ? folder.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject findFolder(JsonObject folder, long id) {
        for (JsonElement f : list(folder, "folders")) {
            JsonObject found = f.getAsJsonObject().get("id").getAsLong() == id ? f.getAsJsonObject() : findFolder(f.getAsJsonObject(), id);
            if (found != null) return found;
        }
        return null;
    }

    private void addMatches(JsonObject folder, String search, JsonArray matches) {
        for (JsonElement f : list(folder, "files")) {
            if (f.getAsJsonObject().get("name").getAsString().toLowerCase().contains(search)) matches.add(file(f.getAsJsonObject()));
        }
        for (JsonElement f : list(folder, "folders")) addMatches(f.getAsJsonObject(), search, matches);
    }

    /** A file as the app gets it: name and extension apart, its size, and its address on this server. */
    private JsonObject file(JsonObject entry) {
        String name = entry.get("name").getAsString();
        int dot = name.lastIndexOf('.');
        long size;
        try {
            size = Files.size(files.resolve(name));
        } catch (IOException e) {
            throw new IllegalStateException("data/files has no " + name, e);
        }
        JsonObject file = new JsonObject();
        file.add("id", entry.get("id"));
        file.addProperty("fileName", name.substring(0, dot));
        file.addProperty("fileExtension", name.substring(dot + 1));
        file.addProperty("fileSize", size < 1024 ? size + " B" : String.format("%.1f KB", size / 1024.0));
        file.addProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name);
        return file;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /** Every value of a query parameter given more than once. */
    private static List<String> all(HttpExchange exchange, String key) {
        List<String> values = new ArrayList<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue[0].equals(key) && keyValue.length > 1) values.add(URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = Files.probeContentType(file);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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
