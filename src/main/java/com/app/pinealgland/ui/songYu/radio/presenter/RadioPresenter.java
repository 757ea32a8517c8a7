/*
 * Sends a radio room's requests through HttpClient with form maps built by params. Each answer
 * goes to the attached RadioLevelView, to EventBus or to a toast. like, follow and loadPlayback
 * report to the view only while one is attached. sendComment and loadGiftList post through
 * EventBus and work without a view. The account's uid, name and level are read from Account when
 * each request is made.
 */
package com.app.pinealgland.ui.songYu.radio.presenter;

import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.GiftRefreshEvent;
import com.app.pinealgland.event.MessageEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.songYu.radio.view.RadioLevelView;
import com.base.pinealagland.util.toast.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A radio room's requests: comments, like, follow, the playback and its gift ranking.
 */
public class RadioPresenter {
    /**
     * Null until attachView and after detachView; the callbacks check it before use.
     */
    private RadioLevelView view;

    @Inject
    public RadioPresenter() {
    }

    /**
     * Takes alternating keys and values, so params("a", "1", "b", "2") gives {a=1, b=2}. The
     * arguments must come in pairs, or the last key reads past the array, and a repeated key keeps
     * its last value.
     */
    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    public void attachView(RadioLevelView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void sendComment(String roomId, String logId, String content, boolean shown, String type, String extra, String timeNode) {
        Account account = Account.getInstance();
        HttpClient.post("radio/comment", params("roomId", roomId, "logId", logId, "uid", account.getUid(),
                "username", account.getUsername(), "level", String.valueOf(account.getRealMemberLevel()),
                "content", content, "type", type, "extra", extra, "timeNode", timeNode), new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // When the comment is already on screen (shown), nothing more is posted. Otherwise
                // it is added locally only after the server accepts it, with "10" mapped to "1"
                // and "1" to "2".
                if (!shown) {
                    String localType = "10".equals(type) ? "1" : "1".equals(type) ? "2" : type;
                    // extra fills the same message slot that CallVoiceManager's toMessage fills
                    // with the encourage flag.
                    EventBus.getDefault().post(new MessageEvent(new AudienceRadioMessage(account.getUid(), content, localType,
                            System.currentTimeMillis(), account.getUsername(), String.valueOf(account.getRealMemberLevel()),
                            "", "", "", "", "", extra, timeNode)));
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the server's message is shown and no local message is posted.
                ToastUtils.show(message);
            }
        });
    }

    public void like(String roomId, String logId) {
        HttpClient.post("radio/like", params("roomId", roomId, "logId", logId, "uid", Account.getInstance().getUid()), new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                if (view != null) view.likeRadioSuccess(true);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) view.likeRadioSuccess(false);
            }
        });
    }

    public void follow(String targetUid) {
        HttpClient.post("radio/follow", params("uid", Account.getInstance().getUid(), "targetUid", targetUid), new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                if (view != null) view.updateFollowSuccess(true);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) view.updateFollowSuccess(false);
            }
        });
    }

    public void loadPlayback(String roomId, String logId) {
        HttpClient.get("radio/playback", params("roomId", roomId, "logId", logId, "uid", Account.getInstance().getUid()), new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                if (view != null) view.loadPlaybackSuccess(new Gson().fromJson(body, RadioRoomEntity.class));
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }
        });
    }

    public void loadGiftList(String logId) {
        HttpClient.get("radio/gift_list", params("logId", logId), new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // The body is parsed as a JSON array of GiftPresentEntity; the TypeToken keeps the
                // element type that a plain List.class would lose.
                List<RadioRoomEntity.GiftPresentEntity> list = new Gson().fromJson(body,
                        new TypeToken<List<RadioRoomEntity.GiftPresentEntity>>() {
                        }.getType());
                // The list is posted even with no view attached; any GiftRefreshEvent subscriber
                // receives it.
                EventBus.getDefault().post(new GiftRefreshEvent(list));
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }
        });
    }
}
