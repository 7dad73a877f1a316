// Stand-in for the unreachable video API (http://api-host.example/api/v1/). It answers getVideos?pid=
// and getVideoUrl?vid= from the catalog video-catalog.json (each course's episode descriptions, in
// order), in the JSON shapes of the app's VideoListData and VideoData. Episode n of course pid is
// "第n集" with vid "pid-n" and media URL http://api-host.example/media/pid-n.mp4; an unknown id
// answers code 404.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Map;

final class VideoApi {
    /** Course pid to its episodes' descriptions. */
    private final JsonObject catalog;

    VideoApi() throws IOException {
        catalog = StandInServer.data("video-catalog.json").getAsJsonObject();
    }

    /** The answer to a request on path with parameters p: code 200 with its data, or code 404. */
    Map<String, Object> answer(String path, Map<String, String> p) {
        JsonElement data = null;
        if (path.endsWith("/getVideos")) data = episodes(p.getOrDefault("pid", ""));
        else if (path.endsWith("/getVideoUrl")) data = url(p.getOrDefault("vid", ""));
        return data != null ? Map.of("code", 200, "data", data) : Map.of("code", 404);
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
}
