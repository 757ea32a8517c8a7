/*
 * Playback side of the server stand-in: a finished radio's replay (an entry of "rooms", made from its
 * "playbacks" entry the first time when it has none), comments
 * posted to any room under its logId, likes, follows ("follows": uid → followed uids) and a room's gift ranking.
 * Per-user state kept in a room: likeUids, listenUids.
 */
package radioserver;

import static radioserver.RadioServer.contains;
import static radioserver.RadioServer.need;
import static radioserver.RadioServer.num;
import static radioserver.RadioServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PlaybackRoutes {

    static void register(RadioServer server) {
        server.route("radio/playback", p -> {
            JsonObject room = playback(server, need(p, "roomId"));
            if (!str(room, "logId").equals(p.get("logId"))) {
                throw new IllegalArgumentException("no playback " + p.get("logId") + " in room " + p.get("roomId"));
            }
            String uid = need(p, "uid");
            if (add(list(room, "listenUids"), uid)) {
                room.addProperty("listenNum", String.valueOf(num(room, "listenNum") + 1));
            }
            JsonObject view = room.deepCopy();
            personalize(server, room, view, uid);
            if (!str(room, "url").isEmpty() && !str(room, "url").contains("://")) {
                view.addProperty("url", server.baseUrl() + str(room, "url"));
            }
            view.remove("likeUids");
            view.remove("listenUids");
            return view;
        });
        server.route("radio/comment", p -> {
            JsonObject room = room(server, p);
            if (!str(room, "logId").equals(p.get("logId"))) {
                throw new IllegalArgumentException("no log " + p.get("logId") + " in room " + p.get("roomId"));
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("uid", need(p, "uid"));
            comment.addProperty("username", p.get("username"));
            comment.addProperty("content", need(p, "content"));
            comment.addProperty("msgType", need(p, "type"));
            comment.addProperty("timeNode", p.get("timeNode"));
            comment.addProperty("levelType", p.get("level"));
            comment.addProperty("isEncourage", p.get("extra"));
            list(room, "commentList").add(comment);
            return comment;
        });
        server.route("radio/like", p -> {
            JsonObject room = room(server, p);
            if (add(list(room, "likeUids"), need(p, "uid"))) {
                room.addProperty("likeNum", String.valueOf(num(room, "likeNum") + 1));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("likeNum", str(room, "likeNum"));
            answer.addProperty("isLike", "1");
            return answer;
        });
        server.route("radio/follow", p -> {
            add(follows(server, need(p, "uid")), need(p, "targetUid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("isFollow", "1");
            return answer;
        });
        server.route("radio/gift_list", p -> {
            String logId = need(p, "logId");
            for (Map.Entry<String, JsonElement> e : rooms(server).entrySet()) {
                JsonObject room = e.getValue().getAsJsonObject();
                if (logId.equals(str(room, "logId"))) {
                    return ranking(list(room, "giftPresentList"));
                }
            }
            throw new IllegalArgumentException("no room with log " + logId);
        });
    }

    /** What uid sees of the room in view: whether they like it and follow its listener. */
    static void personalize(RadioServer server, JsonObject room, JsonObject view, String uid) {
        view.addProperty("isLike", contains(list(room, "likeUids"), uid) ? "1" : "0");
        if (view.has("listenerInfo")) {
            view.getAsJsonObject("listenerInfo").addProperty("isFollow",
                    contains(follows(server, uid), str(room, "serverUid")) ? "1" : "0");
        }
    }

    static List<JsonObject> ranking(JsonArray gifts) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : gifts) {
            JsonObject gift = e.getAsJsonObject().deepCopy();
            int rank = 1;
            for (JsonElement other : gifts) {
                if (num(other.getAsJsonObject(), "goldCount") > num(gift, "goldCount")) {
                    rank++;
                }
            }
            gift.addProperty("rank", String.valueOf(rank));
            ranked.add(gift);
        }
        ranked.sort((a, b) -> num(a, "rank") - num(b, "rank"));
        return ranked;
    }

    private static JsonObject rooms(RadioServer server) {
        return server.data().getAsJsonObject("rooms");
    }

    private static JsonObject room(RadioServer server, Map<String, String> p) {
        JsonObject room = rooms(server).getAsJsonObject(need(p, "roomId"));
        if (room == null) {
            throw new IllegalArgumentException("no room " + p.get("roomId"));
        }
        return room;
    }

    private static JsonObject playback(RadioServer server, String roomId) {
        for (JsonElement e : server.data().getAsJsonArray("playbacks")) {
            JsonObject item = e.getAsJsonObject();
            if (!rooms(server).has(roomId) && roomId.equals(str(item, "roomId"))) {
                JsonObject room = item.deepCopy();
                room.addProperty("time", "900");
                room.addProperty("url", "media/playback/" + str(item, "logId") + ".mp3");
                room.addProperty("likeNum", "0");
                room.add("listenerInfo", new JsonObject());
                room.add("giftPresentList", new JsonArray());
                rooms(server).add(roomId, room);
            }
        }
        return room(server, Map.of("roomId", roomId));
    }

    private static JsonArray follows(RadioServer server, String uid) {
        if (!server.data().has("follows")) {
            server.data().add("follows", new JsonObject());
        }
        JsonObject follows = server.data().getAsJsonObject("follows");
        if (!follows.has(uid)) {
            follows.add(uid, new JsonArray());
        }
        return follows.getAsJsonArray(uid);
    }

    private static JsonArray list(JsonObject room, String key) {
        if (!room.has(key)) {
            room.add(key, new JsonArray());
        }
        return room.getAsJsonArray(key);
    }

    private static boolean add(JsonArray array, String value) {
        if (contains(array, value)) {
            return false;
        }
        array.add(new JsonPrimitive(value));
        return true;
    }
}
