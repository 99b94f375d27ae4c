/*
 * Stand-in for the portal's server: a small HTTP server on loopback that the app reaches as the
 * JVM's HTTP proxy (http.proxyHost/http.proxyPort), so the app's own addresses stay as they are.
 * It serves the files under stubs/portal/data by host and path (404 where there is none), and
 * runs the search of search-portal.example/search/mobilesearch.jsp over the news in those files.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A single instance is kept per JVM in running, and one context at "/" sends every request to
 * handle.
 */
public class PortalServer {

    private static final String SEARCH = "search-portal.example/search/mobilesearch.jsp";
    /**
     * Page n covers match indexes (n-1)*10 up to n*10-1.
     */
    private static final int PAGE_SIZE = 10;
    private static PortalServer running;

    private final Path data;
    private final HttpServer server;

    private PortalServer(Path data) throws IOException {
        // The path is stored absolute and normalised so that the startsWith check in handle
        // compares paths in the same form.
        this.data = data.toAbsolutePath().normalize();
        // Port 0 lets the system choose a free port, which startAsProxy reads back; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per JVM and points the JVM's HTTP proxy at it. */
    public static synchronized void startAsProxy() throws IOException {
        // Later calls reuse the running server but set the proxy properties again.
        if (running == null) {
            // The portal.data system property overrides the data folder; the default path is
            // relative to the working directory.
            running = new PortalServer(Paths.get(System.getProperty("portal.data", "stubs/portal/data")));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // Proxied requests carry an absolute URI with the host. Otherwise the Host header is used
        // with its port removed, e.g. "a.example:8080" gives "a.example".
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").replaceAll(":.*", "");
        String target = host + uri.getPath();
        byte[] body = null;
        if (SEARCH.equals(target)) {
            body = search(query(uri.getRawQuery())).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = data.resolve(target).normalize();
            // A target whose normalised path falls outside the data folder, or is not a regular
            // file, leaves body null and is answered with 404.
            if (file.startsWith(data) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
        }
        // The content type follows the extension alone: .png is served as an image, and everything
        // else, including the 404 body, is served as UTF-8 JSON.
        String type = target.endsWith(".png") ? "image/png" : "application/json; charset=utf-8";
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
        } else {
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                // The split is at the first = only, so a value may contain =; a key without = maps
                // to an empty value, and a repeated key keeps its last value.
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    /** The news whose titles hold sword, page newspage (from 1) of PAGE_SIZE, as Documents. */
    private String search(Map<String, String> params) throws IOException {
        String sword = params.getOrDefault("sword", "");
        // newspage counts from 1; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        int page = Integer.parseInt(params.getOrDefault("newspage", "1"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject news : allNews().values()) {
            if (news.get("title").getAsString().contains(sword)) {
                found.add(news);
            }
        }
        JsonArray list = new JsonArray();
        // For example, page 2 with 14 matches gives indexes 10 to 13. Page 0 or below starts at a
        // negative index, so the list stays empty.
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < page * PAGE_SIZE; i++) {
            list.add(found.get(i));
        }
        JsonObject documents = new JsonObject();
        // top_datas is always an empty array; only list_datas holds the page.
        documents.add("top_datas", new JsonArray());
        documents.add("list_datas", list);
        return new Gson().toJson(documents);
    }

    /** Every item of a list in the data files that has a title and a url, once per url. */
    private Map<String, JsonObject> allNews() throws IOException {
        Map<String, JsonObject> news = new LinkedHashMap<>();
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(data)) {
            // The paths are sorted, so when two files hold the same url, the item from the file
            // that comes first in path order is the one kept.
            walk.filter(p -> p.toString().endsWith(".json")).sorted().forEach(files::add);
        }
        for (Path file : files) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                // The top-level value is not treated as a list item, so a bare top-level object is
                // never collected.
                collect(JsonParser.parseReader(reader), false, news);
            }
        }
        return news;
    }

    private static void collect(JsonElement element, boolean inList, Map<String, JsonObject> news) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collect(item, true, news);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // Only an object that is a direct element of an array and has both a title and a url
            // is collected, keyed by its url.
            if (inList && object.has("title") && object.has("url")) {
                news.putIfAbsent(object.get("url").getAsString(), object);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                // Children of an object are visited with inList false, but arrays nested inside it
                // are still searched for items.
                collect(entry.getValue(), false, news);
            }
        }
    }
}
