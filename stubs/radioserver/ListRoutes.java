// Stand-in for the app's server (see RadioServer): the radio tab's list endpoint, computed from the data file.
package radioserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The radio tab's list (radio/list?type=0|1&page=N, N from 1). The live rooms are the rooms of "rooms"
 * that have not ended, most listened first, with the topic "living" gives for their id; they, the
 * online number (their listeners) and the focus room (the most listened) come with page 1 only.
 * Replays are "playbacks": type 0 the recommended ones (isRecommend not "0"), most listened first;
 * type 1 all of them, newest (createTime) first; PAGE_SIZE a page.
 */
final class ListRoutes {
    static final int PAGE_SIZE = 4;
    private static final long LIVE_MILLIS = 900 * 1000L;

    static void register(RadioServer server) {
        server.route("radio/list", p -> {
            int type = number(p, "type", 0);
            int page = number(p, "page", 1);
            if ((type != 0 && type != 1) || page < 1) {
                throw new IllegalArgumentException("bad type or page");
            }
            JsonObject data = server.data();
            JsonObject result = new JsonObject();
            if (page == 1) {
                List<JsonObject> living = living(data);
                int online = 0;
                for (JsonObject room : living) {
                    online += Integer.parseInt(room.get("listenNum").getAsString());
                }
                result.addProperty("onlineNum", String.valueOf(online));
                if (!living.isEmpty()) {
                    JsonObject focus = new JsonObject();
                    for (String key : new String[]{"roomId", "title", "pic"}) {
                        focus.add(key, living.get(0).get(key));
                    }
                    result.add("focusLivingData", focus);
                }
                result.add("livingList", toArray(living, 0, living.size()));
            }
            List<JsonObject> playbacks = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("playbacks")) {
                JsonObject playback = e.getAsJsonObject();
                if (type == 1 || !"0".equals(playback.get("isRecommend").getAsString())) {
                    playbacks.add(playback);
                }
            }
            playbacks.sort(type == 0
                    ? Comparator.comparingInt((JsonObject o) -> -Integer.parseInt(o.get("listenNum").getAsString()))
                    : Comparator.comparingLong((JsonObject o) -> -o.get("createTime").getAsLong()));
            int from = Math.min((page - 1) * PAGE_SIZE, playbacks.size());
            int to = Math.min(from + PAGE_SIZE, playbacks.size());
            result.add("playbackList", toArray(playbacks, from, to));
            result.addProperty("hasMore", to < playbacks.size());
            return result;
        });
    }

    private static List<JsonObject> living(JsonObject data) {
        JsonObject topics = data.getAsJsonObject("living");
        long now = System.currentTimeMillis();
        SimpleDateFormat hourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("rooms").entrySet()) {
            JsonObject room = entry.getValue().getAsJsonObject();
            String status = room.has("liveStatus") ? room.get("liveStatus").getAsString() : "ended";
            boolean started = room.has("startAt");
            if ("ended".equals(status) || (started && now - room.get("startAt").getAsLong() >= LIVE_MILLIS)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("roomId", entry.getKey());
            for (String key : new String[]{"title", "pic", "listenNum", "serverUid", "serverUsername", "uid"}) {
                row.addProperty(key, room.has(key) ? room.get(key).getAsString() : "");
            }
            JsonObject extra = topics.getAsJsonObject(entry.getKey());
            row.addProperty("topic", extra != null ? extra.get("topic").getAsString() : "");
            row.addProperty("startTime", started ? hourMinute.format(new Date(room.get("startAt").getAsLong())) : "");
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -Integer.parseInt(o.get("listenNum").getAsString())));
        return rows;
    }

    private static JsonArray toArray(List<JsonObject> list, int from, int to) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list.subList(from, to)) {
            array.add(o);
        }
        return array;
    }

    private static int number(Map<String, String> p, String key, int fallback) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad " + key);
        }
    }
}
