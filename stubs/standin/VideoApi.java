// Stand-in for the unreachable video API (http://api-host.example/api/v1/). It answers getVideos?pid=
// and getVideoUrl?vid= from the catalog video-catalog.json (each course's episode descriptions, in
// order), in the JSON shapes of the app's VideoListData and VideoData. Episode n of course pid is
// "第n集" with vid "pid-n" and media URL http://api-host.example/media/pid-n.mp4; an unknown id
// answers code 404.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class VideoApi implements HttpHandler {
    /** Course pid to its episodes' descriptions. */
    private final JsonObject catalog;

    public VideoApi() {
        // The catalog is read from the class path when the build copies it there, else from the project root.
        try (InputStream res = VideoApi.class.getResourceAsStream("/standin/video-catalog.json");
             Reader in = new InputStreamReader(res != null ? res
                     : Files.newInputStream(Paths.get("stubs/standin/video-catalog.json")), StandardCharsets.UTF_8)) {
            catalog = new Gson().fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Through the proxy setting the URI is absolute; getPath and getRawQuery read both forms alike.
        URI uri = exchange.getRequestURI();
        JsonElement data = null;
        if (uri.getPath().endsWith("/getVideos")) data = episodes(param(uri.getRawQuery(), "pid"));
        else if (uri.getPath().endsWith("/getVideoUrl")) data = url(param(uri.getRawQuery(), "vid"));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", data != null ? 200 : 404);
        if (data != null) answer.add("data", data);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The course's episodes as {search_lists: [{title, desc, vid}]}, or null for an unknown pid. */
    private JsonElement episodes(String pid) {
        if (!catalog.has(pid)) return null;
        JsonArray lists = new JsonArray();
        JsonArray descs = catalog.getAsJsonArray(pid);
        for (int n = 1; n <= descs.size(); n++) {
            JsonObject detail = new JsonObject();
            detail.addProperty("title", "第" + n + "集");
            detail.add("desc", descs.get(n - 1));
            detail.addProperty("vid", pid + "-" + n);
            lists.add(detail);
        }
        JsonObject data = new JsonObject();
        data.add("search_lists", lists);
        return data;
    }

    /** The episode's media URL, or null for an unknown vid. */
    private JsonElement url(String vid) {
        int dash = vid.lastIndexOf('-');
        String pid = dash > 0 ? vid.substring(0, dash) : "";
        String n = vid.substring(dash + 1);
        if (!catalog.has(pid) || !n.matches("[1-9]\\d*") || Integer.parseInt(n) > catalog.getAsJsonArray(pid).size())
            return null;
        return new JsonPrimitive("http://api-host.example/media/" + vid + ".mp4");
    }

    private static String param(String query, String name) {
        if (query != null)
            for (String pair : query.split("&"))
                if (pair.startsWith(name + "="))
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        return "";
    }
}
