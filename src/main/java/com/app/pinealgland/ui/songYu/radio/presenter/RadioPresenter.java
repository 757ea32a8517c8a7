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
    private RadioLevelView view;

    @Inject
    public RadioPresenter() {
    }

    public void attachView(RadioLevelView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Posts a comment at second timeNode. Unless it is already shown, the accepted comment comes
     * back as a MessageEvent with the local type (server "10" is local "1", "1" is "2").
     */
    public void sendComment(String roomId, String logId, String content, boolean shown, String type, String extra, String timeNode) {
        Map<String, String> form = new HashMap<>();
        form.put("roomId", roomId);
        form.put("logId", logId);
        form.put("uid", Account.getInstance().getUid());
        form.put("username", Account.getInstance().getUsername());
        form.put("level", String.valueOf(Account.getInstance().getRealMemberLevel()));
        form.put("content", content);
        form.put("type", type);
        form.put("extra", extra);
        form.put("timeNode", timeNode);
        HttpClient.post("radio/comment", form, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                if (!shown) {
                    String localType = "10".equals(type) ? "1" : "1".equals(type) ? "2" : type;
                    EventBus.getDefault().post(new MessageEvent(new AudienceRadioMessage(Account.getInstance().getUid(),
                            content, localType, System.currentTimeMillis(), Account.getInstance().getUsername(),
                            String.valueOf(Account.getInstance().getRealMemberLevel()), "", "", "", "", "", extra, timeNode)));
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }
        });
    }

    public void like(String roomId, String logId) {
        Map<String, String> form = new HashMap<>();
        form.put("roomId", roomId);
        form.put("logId", logId);
        form.put("uid", Account.getInstance().getUid());
        HttpClient.post("radio/like", form, new HttpClient.Callback() {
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
        Map<String, String> form = new HashMap<>();
        form.put("uid", Account.getInstance().getUid());
        form.put("targetUid", targetUid);
        HttpClient.post("radio/follow", form, new HttpClient.Callback() {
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
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("logId", logId);
        params.put("uid", Account.getInstance().getUid());
        HttpClient.get("radio/playback", params, new HttpClient.Callback() {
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

    /**
     * The ranking comes back as a GiftRefreshEvent.
     */
    public void loadGiftList(String logId) {
        Map<String, String> params = new HashMap<>();
        params.put("logId", logId);
        HttpClient.get("radio/gift_list", params, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                List<RadioRoomEntity.GiftPresentEntity> list = new Gson().fromJson(body,
                        new TypeToken<List<RadioRoomEntity.GiftPresentEntity>>() {
                        }.getType());
                EventBus.getDefault().post(new GiftRefreshEvent(list));
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(message);
            }
        });
    }
}
