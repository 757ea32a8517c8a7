/*
 * Live rooms of the server stand-in: create, join, leave, look, begin, end, messages and the gift shop.
 * A live room is an entry of "rooms" with, besides the room's own fields, liveStatus (waiting, live,
 * ended), startAt, listenerOnline/talkerOnline (+ ...LeftAt), audience (uids) and reason. A live
 * ends 900 s after it began; the looks add elapsed and the listener's and talker's offline seconds.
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

import java.util.Map;

final class LiveRoutes {
    private static final long LIVE_MILLIS = 900 * 1000L;

    static void register(RadioServer server) {
        server.route("live/create", p -> {
            JsonObject rooms = rooms(server);
            int next = 3000 + rooms.size();
            while (rooms.has(String.valueOf(next))) {
                next++;
            }
            String roomId = String.valueOf(next);
            JsonObject room = new JsonObject();
            room.addProperty("logId", roomId);
            room.addProperty("uid", need(p, "uid"));
            room.addProperty("username", p.get("username"));
            JsonObject listener = listenerOf(server, p.get("topicId"));
            room.addProperty("serverUid", str(listener, "uid"));
            room.addProperty("serverUsername", str(listener, "username"));
            room.addProperty("title", p.get("reason"));
            room.addProperty("reason", p.get("reason"));
            room.addProperty("topicId", p.get("topicId"));
            room.addProperty("topicType", p.get("topicType"));
            room.addProperty("time", "900");
            room.addProperty("giftMoneyTotal", "0");
            room.addProperty("listenNum", "0");
            room.addProperty("likeNum", "0");
            room.add("giftPresentList", new JsonArray());
            room.add("commentList", new JsonArray());
            room.addProperty("liveStatus", "waiting");
            room.addProperty("talkerOnline", true);
            room.addProperty("listenerOnline", false);
            rooms.add(roomId, room);
            return view(roomId, room);
        });
        server.route("live/join", p -> {
            JsonObject room = openRoom(server, p);
            String uid = need(p, "uid");
            switch (need(p, "role")) {
                case "listener":
                    if (str(room, "serverUid").isEmpty()) {
                        room.addProperty("serverUid", uid);
                        room.addProperty("serverUsername", p.get("username"));
                    } else if (!uid.equals(str(room, "serverUid"))) {
                        throw new IllegalArgumentException("not this room's listener");
                    }
                    room.addProperty("listenerOnline", true);
                    room.remove("listenerLeftAt");
                    break;
                case "talker":
                    if (!uid.equals(str(room, "uid"))) {
                        throw new IllegalArgumentException("not this room's talker");
                    }
                    room.addProperty("talkerOnline", true);
                    room.remove("talkerLeftAt");
                    break;
                default:
                    JsonArray audience = audience(room);
                    if (!contains(audience, uid)) {
                        audience.add(uid);
                        room.addProperty("listenNum", String.valueOf(num(room, "listenNum") + 1));
                    }
            }
            JsonObject joined = view(p.get("roomId"), room);
            joined.addProperty("channel", "radio_" + p.get("roomId"));
            joined.addProperty("token", java.util.UUID.randomUUID().toString());
            PlaybackRoutes.personalize(server, room, joined, uid);
            return joined;
        });
        server.route("live/leave", p -> {
            JsonObject room = room(server, p);
            String uid = need(p, "uid");
            String role = need(p, "role");
            if ("listener".equals(role) || "talker".equals(role)) {
                room.addProperty(role + "Online", false);
                room.addProperty(role + "LeftAt", System.currentTimeMillis());
            } else if (audience(room).remove(new JsonPrimitive(uid))) {
                room.addProperty("listenNum", String.valueOf(num(room, "listenNum") - 1));
            }
            return view(p.get("roomId"), room);
        });
        server.route("live/room", p -> view(p.get("roomId"), room(server, p)));
        server.route("live/begin", p -> {
            JsonObject room = openRoom(server, p);
            if ("waiting".equals(str(room, "liveStatus"))) {
                room.addProperty("liveStatus", "live");
                room.addProperty("startAt", System.currentTimeMillis());
            }
            return view(p.get("roomId"), room);
        });
        server.route("live/end", p -> {
            JsonObject room = room(server, p);
            room.addProperty("liveStatus", "ended");
            return view(p.get("roomId"), room);
        });
        server.route("live/message", p -> {
            JsonObject room = openRoom(server, p);
            JsonObject comment = new JsonObject();
            for (String key : new String[]{"uid", "username", "content", "msgType", "levelType", "isEncourage", "timeNode"}) {
                comment.addProperty(key, p.get(key));
            }
            room.getAsJsonArray("commentList").add(comment);
            return comment;
        });
        server.route("live/gifts", p -> server.data().getAsJsonArray("gifts"));
        server.route("live/gift/buy", p -> {
            JsonObject room = rooms(server).getAsJsonObject(need(p, "roomId"));
            JsonObject gift = null;
            for (JsonElement e : server.data().getAsJsonArray("gifts")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("giftId"))) {
                    gift = e.getAsJsonObject();
                }
            }
            if (gift == null) {
                throw new IllegalArgumentException("no such gift");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("paid", server.takePurchaseApproval());
            if (answer.get("paid").getAsBoolean()) {
                if (str(room, "serverUid").equals(p.get("toUid"))) { // only gifts to the listener count for the room
                    room.addProperty("giftMoneyTotal", String.valueOf(
                            Double.parseDouble(str(room, "giftMoneyTotal").isEmpty() ? "0" : str(room, "giftMoneyTotal"))
                                    + gift.get("price").getAsDouble()));
                    addToRanking(room, need(p, "uid"), gift.get("goldCount").getAsInt());
                }
                answer.add("gift", gift);
            }
            return answer;
        });
    }

    /** The listener whose service has the topic (a child's detailId); an empty object when none has it. */
    private static JsonObject listenerOf(RadioServer server, String topicId) {
        for (JsonElement service : server.data().getAsJsonArray("services")) {
            for (JsonElement child : service.getAsJsonObject().getAsJsonArray("childList")) {
                if (str(child.getAsJsonObject(), "detailId").equals(topicId)) {
                    return service.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    private static void addToRanking(JsonObject room, String uid, int gold) {
        JsonArray ranking = room.getAsJsonArray("giftPresentList");
        JsonObject mine = null;
        for (JsonElement e : ranking) {
            if (uid.equals(str(e.getAsJsonObject(), "uid"))) {
                mine = e.getAsJsonObject();
            }
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("uid", uid);
            mine.addProperty("goldCount", "0");
            ranking.add(mine);
        }
        mine.addProperty("goldCount", String.valueOf(num(mine, "goldCount") + gold));
        JsonArray ordered = new JsonArray();
        PlaybackRoutes.ranking(ranking).forEach(ordered::add);
        room.add("giftPresentList", ordered);
    }

    private static JsonObject view(String roomId, JsonObject room) {
        long now = System.currentTimeMillis();
        if ("live".equals(str(room, "liveStatus"))) {
            if (!room.has("startAt")) {
                room.addProperty("startAt", now); // a live of the data file runs from the server's start
            }
            if (now - room.get("startAt").getAsLong() >= LIVE_MILLIS) {
                room.addProperty("liveStatus", "ended");
            }
        }
        JsonObject view = room.deepCopy();
        view.addProperty("roomId", roomId);
        view.addProperty("listenNum", String.valueOf(num(room, "listenNum")));
        view.addProperty("elapsed", room.has("startAt") ? (now - room.get("startAt").getAsLong()) / 1000 : 0);
        for (String role : new String[]{"listener", "talker"}) {
            boolean online = room.has(role + "Online") && room.get(role + "Online").getAsBoolean();
            view.addProperty(role + "Online", online);
            view.addProperty(role + "Offline", online || !room.has(role + "LeftAt") ? -1
                    : (now - room.get(role + "LeftAt").getAsLong()) / 1000);
        }
        if (!view.has("commentList")) {
            view.add("commentList", new JsonArray());
        }
        view.remove("audience");
        return view;
    }

    private static JsonObject rooms(RadioServer server) {
        if (!server.data().has("rooms")) {
            server.data().add("rooms", new JsonObject());
        }
        return server.data().getAsJsonObject("rooms");
    }

    private static JsonObject room(RadioServer server, Map<String, String> p) {
        JsonObject room = rooms(server).getAsJsonObject(need(p, "roomId"));
        if (room == null || !room.has("liveStatus")) {
            throw new IllegalArgumentException("no live room " + p.get("roomId"));
        }
        return room;
    }

    private static JsonObject openRoom(RadioServer server, Map<String, String> p) {
        JsonObject room = room(server, p);
        view(p.get("roomId"), room);
        if ("ended".equals(str(room, "liveStatus"))) {
            throw new IllegalArgumentException("room closed");
        }
        return room;
    }

    private static JsonArray audience(JsonObject room) {
        if (!room.has("audience")) {
            room.add("audience", new JsonArray());
        }
        return room.getAsJsonArray("audience");
    }
}
