/*
 * Drives a single radio call through the server. enterRoom, initRadio and createRadio first leave
 * any current room, then join or create one and hand the room JSON to onJoined. onJoined loads the
 * RadioRoomEntity, joins the VoiceChannel and starts the room cycle in onRoom. onRoom compares
 * each answer with the stored entity and posts events for changed counts and new comments. It then
 * ends the live, starts the live timer, schedules beginLive after the 3 s countdown, or polls
 * again a second later. The session counter guards this cycle: stop and onLiveEnded bump it, and
 * callbacks from an older session are ignored.
 */
package com.app.pinealgland.ui.songYu.call.voice;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.CallStateChangeEvent;
import com.app.pinealgland.event.LiveDownTimerEndEvent;
import com.app.pinealgland.event.LiveDownTimerEvent;
import com.app.pinealgland.event.LiveGuideChatEvent;
import com.app.pinealgland.event.LiveInteractiveEndEvent;
import com.app.pinealgland.event.LiveNotInteractiveEvent;
import com.app.pinealgland.event.LiveNotInteractiveStartEvent;
import com.app.pinealgland.event.MessageEvent;
import com.app.pinealgland.event.RadioCharacterTimeEvent;
import com.app.pinealgland.event.RadioMemberChangeEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.model.CallModel;
import com.app.pinealgland.ui.songYu.radio.view.BaseRadioLiveActivity;
import com.base.pinealagland.util.file.SharePref;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's one call: the radio room it is in and its state, kept over the server's live endpoints.
 * States: 0 idle, 8 connected (3-2-1 before the live), 10 live, 14 the talker's reason is there,
 * 15 room data loaded, 16 the live ended, 119 the room is closed; each change posts CallStateChangeEvent.
 * While in a live room it asks the server for the room each second and posts what changed; the live's
 * 900 s run here, so they go on while the room is in the small window. The audio is {@link VoiceChannel}.
 */
@Singleton
public class CallVoiceManager {
    private static final String TAG = "CallVoiceManager";
    /**
     * The live's length. startLive subtracts the elapsed seconds the server reports.
     */
    private static final long LIVE_MILLIS = 900 * 1000L;
    /**
     * Delay between entering state 8 and asking the server to begin the live.
     */
    private static final long COUNT_DOWN_MILLIS = 3000L;
    private static final String AUDIENCE = "audience";

    private final VoiceChannel voiceChannel = new VoiceChannel();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as fields so removeCallbacks can cancel exactly the posts made with them.
     */
    private final Runnable pollTask = this::poll;
    private final Runnable beginTask = this::beginLive;
    private CallModel callModel;
    private int callState = 0;
    private String role;
    /**
     * Incremented by stop and onLiveEnded; callbacks built by forThisRoom compare against it.
     */
    private int session;
    /**
     * How many entries of the server's comment list are already handled; onRoom posts only the
     * entries past this index.
     */
    private int seenComments;
    /**
     * True while both offline times are non-negative. It lets the start event fire once per
     * stretch and picks the audience's end event.
     */
    private boolean notInteractive;
    private boolean guidePosted;
    /**
     * Negative means no offline time is reported; the previous values let postOfflineTimes post
     * one more event when a side stops being offline.
     */
    private int listenerOffline = -1;
    private int talkerOffline = -1;
    private CountDownTimer liveTimer;

    @Inject
    public CallVoiceManager() {
    }

    public int getCallState() {
        return callState;
    }

    public void setCallModel(CallModel callModel) {
        this.callModel = callModel;
    }

    /**
     * Leaves any room first. A non-live entry only stores the model and joins nothing, so no
     * polling starts.
     */
    public void enterRoom(CallModel model, boolean live) {
        stopVoice();
        callModel = model;
        if (live) {
            join(AUDIENCE);
        }
    }

    /**
     * Stores the model without leaving, joining or changing state, so a running poll and timer
     * keep going.
     */
    public void restoreRoom(CallModel model) {
        callModel = model;
    }

    public void initRadio(CallModel model, boolean listener) {
        stopVoice();
        callModel = model;
        join(listener ? "listener" : "talker");
    }

    /**
     * role is set before the request so userParams sends "talker". The room id comes from the
     * create answer and is set before onJoined, which joins the voice channel with it.
     */
    public void createRadio(CallModel model, String topicId, String reason, String topicType) {
        stopVoice();
        callModel = model;
        role = "talker";
        Map<String, String> form = userParams();
        form.put("topicId", topicId);
        form.put("reason", reason);
        form.put("topicType", topicType);
        HttpClient.post("live/create", form, forThisRoom("createRadio", room -> {
            callModel.setRoomId(room.get("roomId").getAsString());
            onJoined(room);
        }, () -> setState(119)));
    }

    public void setRoomParams(String targetUid, String originTalkerId, String roomId, String logId, String roomType,
                              String callType, String channel, String token, String roomUniqueId) {
        voiceChannel.setParams(targetUid, originTalkerId, roomId, logId, roomType, callType, channel, token, roomUniqueId);
    }

    public void sendRadioMessage(String message, String messageType, String picUrl, String giftName, String goldCount,
                                 String giftType, String toUid, String isEncourage, String timeNode) {
        // The message is shown locally at once, with this user's own uid, and onRoom skips
        // comments carrying that uid when the server echoes them.
        EventBus.getDefault().post(new MessageEvent(new AudienceRadioMessage(Account.getInstance().getUid(), message,
                messageType, System.currentTimeMillis(), Account.getInstance().getUsername(), picUrl, giftType, "1", toUid,
                giftName, goldCount, isEncourage, timeNode)));
        Map<String, String> form = userParams();
        form.put("content", message);
        // Local types map to server types: "1" goes out as "10", "2" as "1", and any other type
        // unchanged. toMessage does the reverse.
        form.put("msgType", "1".equals(messageType) ? "10" : "2".equals(messageType) ? "1" : messageType);
        form.put("levelType", String.valueOf(Account.getInstance().getRealMemberLevel()));
        form.put("isEncourage", isEncourage);
        form.put("timeNode", timeNode);
        HttpClient.post("live/message", form, logOnly("sendRadioMessage"));
    }

    public void leaveRoom() {
        stopVoice();
        setState(0);
    }

    /**
     * Only a non-audience role ends the live on the server; the audience just leaves. In both
     * cases the state returns to 0 with an event.
     */
    public void endCall() {
        if (role != null && !AUDIENCE.equals(role)) {
            HttpClient.post("live/end", userParams(), logOnly("endCall"));
            stop();
        } else {
            stopVoice();
        }
        setState(0);
    }

    /**
     * Sets callState to 0 without posting CallStateChangeEvent; leaveRoom and endCall post it
     * through setState(0) afterwards.
     */
    public void stopVoice() {
        if (role != null) {
            // live/leave is built before stop clears role, so the form still carries the role
            // being left.
            HttpClient.post("live/leave", userParams(), logOnly("stopVoice"));
        }
        stop();
        callState = 0;
    }

    private void stop() {
        // Bumping session first makes every forThisRoom callback still pending for this room be
        // dropped.
        session++;
        role = null;
        handler.removeCallbacks(pollTask);
        handler.removeCallbacks(beginTask);
        if (liveTimer != null) {
            liveTimer.cancel();
            liveTimer = null;
        }
        voiceChannel.leave();
    }

    private void join(String asRole) {
        role = asRole;
        // A failed join stops everything, which also bumps session, and reports the room closed
        // (119).
        HttpClient.post("live/join", userParams(), forThisRoom("join", this::onJoined, () -> {
            stop();
            setState(119);
        }));
    }

    private void onJoined(JsonObject room) {
        callModel.setRadioRoomEntity(new Gson().fromJson(room, RadioRoomEntity.class));
        // Comments already in the join answer count as seen, so only later ones are posted as new
        // messages.
        seenComments = callModel.getRadioRoomEntity().getCommentList().size();
        notInteractive = false;
        guidePosted = false;
        listenerOffline = -1;
        talkerOffline = -1;
        voiceChannel.join(callModel.getRoomId(), role);
        setState(15);
        EventBus.getDefault().post(new RadioMemberChangeEvent());
        // The join answer goes through onRoom at once, which starts the poll cycle, the countdown
        // or the live.
        onRoom(room);
    }

    private void poll() {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", callModel.getRoomId());
        // A failed poll retries after a second; a successful one reaches onRoom, which decides
        // whether to queue the next.
        HttpClient.get("live/room", params, forThisRoom("poll", this::onRoom, () -> handler.postDelayed(pollTask, 1000L)));
    }

    private void onRoom(JsonObject room) {
        RadioRoomEntity entity = callModel.getRadioRoomEntity();
        String listenNum = room.get("listenNum").getAsString();
        String giftMoneyTotal = room.get("giftMoneyTotal").getAsString();
        // Counts are compared as strings, and one event covers a change in either.
        if (!listenNum.equals(entity.getListenNum()) || !giftMoneyTotal.equals(entity.getGiftMoneyTotal())) {
            entity.setListenNum(listenNum);
            entity.setGiftMoneyTotal(giftMoneyTotal);
            EventBus.getDefault().post(new RadioMemberChangeEvent());
        }
        JsonArray comments = room.getAsJsonArray("commentList");
        // Example: with 5 seen and 7 in the answer, indices 5 and 6 are posted unless they are
        // this user's own, and seenComments becomes 7. A shorter list posts nothing and lowers the
        // mark.
        for (int i = seenComments; i < comments.size(); i++) {
            RadioRoomEntity.CommentListEntity c = new Gson().fromJson(comments.get(i), RadioRoomEntity.CommentListEntity.class);
            if (!Account.getInstance().getUid().equals(c.getUid())) {
                EventBus.getDefault().post(new MessageEvent(toMessage(c)));
            }
        }
        seenComments = comments.size();

        String status = room.get("liveStatus").getAsString();
        // An ended live stops the cycle: onLiveEnded bumps session, and no new poll is queued.
        if ("ended".equals(status)) {
            onLiveEnded();
            return;
        }
        if ("live".equals(status)) {
            // A null timer means this client has not started the live's countdown yet; later polls
            // during the live only update offline times.
            if (liveTimer == null) {
                if (callState == 15 && !AUDIENCE.equals(role)) {
                    setState(8); // joined a running live: no 3-2-1
                }
                // elapsed lets a late joiner's timer end with the server's live; 300 s elapsed
                // leaves 600 s.
                startLive(room.get("elapsed").getAsInt());
            }
            postOfflineTimes(room.get("listenerOffline").getAsInt(), room.get("talkerOffline").getAsInt());
        } else if (!AUDIENCE.equals(role) && callState == 15 && room.get("listenerOnline").getAsBoolean() && room.get("talkerOnline").getAsBoolean()) {
            callModel.setRadioRoomEntity(new Gson().fromJson(room, RadioRoomEntity.class));
            // State 14 is set only when a non-empty reason is present, and 8 follows at once, so
            // subscribers get two state events.
            if (room.has("reason") && !room.get("reason").getAsString().isEmpty()) {
                setState(14);
            }
            setState(8);
            handler.postDelayed(beginTask, COUNT_DOWN_MILLIS);
            // No poll is queued here; on success, beginLive's answer goes back through onRoom and
            // restarts the cycle.
            return;
        }
        handler.postDelayed(pollTask, 1000L);
    }

    private void beginLive() {
        HttpClient.post("live/begin", userParams(), forThisRoom("beginLive", this::onRoom, () -> {
        }));
    }

    private void startLive(int elapsedSeconds) {
        if (!AUDIENCE.equals(role)) {
            setState(10);
        }
        // Math.max keeps the duration at zero or more when elapsed passes 900 s; the timer ticks
        // each second.
        liveTimer = new CountDownTimer(Math.max(0, LIVE_MILLIS - elapsedSeconds * 1000L), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new LiveDownTimerEvent(millisUntilFinished));
                // The guide event fires once per join, at the first tick 180 s or more into the
                // live, unless the radio_guide_chat preference is set. onJoined resets
                // guidePosted.
                if (!guidePosted && LIVE_MILLIS - millisUntilFinished >= 180 * 1000L
                        && !SharePref.getInstance().getBoolean("radio_guide_chat", false)) {
                    guidePosted = true;
                    EventBus.getDefault().post(new LiveGuideChatEvent());
                }
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new LiveDownTimerEndEvent());
                // Only a talker or listener tells the server the live ended; the audience gets the
                // ended status from polling.
                if (role != null && !AUDIENCE.equals(role)) {
                    HttpClient.post("live/end", userParams(), logOnly("live end"));
                    onLiveEnded();
                }
            }
        }.start();
    }

    private void postOfflineTimes(int listenerSeconds, int talkerSeconds) {
        // A side's event is posted while it is offline and once more on the first answer where it
        // is not. For offline values 5 then -1, both are posted, and a further -1 posts nothing.
        if (listenerSeconds >= 0 || listenerOffline >= 0) {
            EventBus.getDefault().post(new RadioCharacterTimeEvent(BaseRadioLiveActivity.CHARACTER.LISTENER, listenerSeconds));
        }
        if (talkerSeconds >= 0 || talkerOffline >= 0) {
            EventBus.getDefault().post(new RadioCharacterTimeEvent(BaseRadioLiveActivity.CHARACTER.TALKER, talkerSeconds));
        }
        listenerOffline = listenerSeconds;
        talkerOffline = talkerSeconds;
        boolean nobodyTalks = listenerSeconds >= 0 && talkerSeconds >= 0;
        // LiveNotInteractiveStartEvent fires only on the change into both sides being offline, not
        // on each poll.
        if (nobodyTalks && !notInteractive) {
            EventBus.getDefault().post(new LiveNotInteractiveStartEvent());
        }
        notInteractive = nobodyTalks;
    }

    private void onLiveEnded() {
        session++; // answers still on their way describe the live before its end
        handler.removeCallbacks(pollTask);
        if (liveTimer != null) {
            liveTimer.cancel();
            liveTimer = null;
        }
        // The audience is told whether the live ended while nobody was talking; other roles move
        // to 16 only once.
        if (AUDIENCE.equals(role)) {
            EventBus.getDefault().post(notInteractive ? new LiveNotInteractiveEvent() : new LiveInteractiveEndEvent());
        } else if (callState != 16) {
            setState(16);
        }
    }

    private void setState(int state) {
        Log.i(TAG, "state " + callState + " -> " + state);
        callState = state;
        EventBus.getDefault().post(new CallStateChangeEvent());
    }

    private AudienceRadioMessage toMessage(RadioRoomEntity.CommentListEntity c) {
        // A null or empty type counts as "2". Then "10" becomes "1" and "1" becomes "2", the
        // reverse of sendRadioMessage's mapping.
        String type = c.getMsgType() == null || c.getMsgType().isEmpty() ? "2" : c.getMsgType();
        type = "10".equals(type) ? "1" : "1".equals(type) ? "2" : type;
        return new AudienceRadioMessage(c.getUid(), c.getContent(), type, System.currentTimeMillis(), c.getUsername(),
                c.getLevelType(), "", "", "", "", "", c.getIsEncourage() == null ? "0" : c.getIsEncourage(), c.getTimeNode());
    }

    private Map<String, String> userParams() {
        Map<String, String> form = new HashMap<>();
        // An unset room id is sent as an empty string and a null role as audience, so every form
        // carries all four keys.
        form.put("roomId", callModel.getRoomId() == null ? "" : callModel.getRoomId());
        form.put("uid", Account.getInstance().getUid());
        form.put("username", Account.getInstance().getUsername());
        form.put("role", role == null ? AUDIENCE : role);
        return form;
    }

    /** Answers about a room that was left meanwhile (session moved on) are dropped. */
    private HttpClient.Callback forThisRoom(String what, Consumer<JsonObject> onRoom, Runnable onFailure) {
        // session is captured when the callback is built, which is when its request is sent.
        int mySession = session;
        return new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                if (mySession == session) {
                    onRoom.accept(JsonParser.parseString(body).getAsJsonObject());
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures are logged even when the callback is dropped.
                Log.e(TAG, what + ": " + message);
                if (mySession == session) {
                    onFailure.run();
                }
            }
        };
    }

    private static HttpClient.Callback logOnly(String what) {
        return new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onFailure(String message) {
                Log.e(TAG, what + ": " + message);
            }
        };
    }
}
