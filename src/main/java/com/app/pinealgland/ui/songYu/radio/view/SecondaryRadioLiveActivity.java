/*
 * Base screen for someone listening to a radio room, live or played back. setUpView builds the
 * comment list and gift row and wires the send box, the more menu, and the like, follow, gift and
 * new-message controls. Like and follow go through radioPresenter, and their results arrive as
 * likeRadioSuccess and updateFollowSuccess. Outgoing comments are posted as MessageEvent.
 * handleSendMessage puts each one in the list and also puts gift type "1" in the timed banner
 * queue. isLive, supportsComments, addSmallComment and applyRoomParams are defaults a subclass may
 * replace, and isLive also chooses between the playback bar and the timer text.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.CallStateChangeEvent;
import com.app.pinealgland.event.GiftPurchaseSuccessEvent;
import com.app.pinealgland.event.GiveGiftShowEvent;
import com.app.pinealgland.event.GoneSmallLiveEvent;
import com.app.pinealgland.event.MessageEvent;
import com.app.pinealgland.event.RadioCommentEvent;
import com.app.pinealgland.event.ThankGiftPurchaseSuccessEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.ui.songYu.radio.binder.AudienceRadioMessageViewBinder;
import com.app.pinealgland.ui.songYu.radio.binder.RadioGiftItemViewBinder;
import com.base.pinealagland.ui.core.adapter.MultiTypeAdapter;
import com.base.pinealagland.util.ParseUtils;
import com.base.pinealagland.util.file.SharePref;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听众端界面基类 (live audience and playback): room header, comments, gift ranking, like and follow.
 */
public abstract class SecondaryRadioLiveActivity extends BaseRadioLiveActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_listener) ImageView ivListener;
    @BindView(R.id.tv_listener) TextView tvListener;
    @BindView(R.id.tv_listener_uid) TextView tvListenerUid;
    @BindView(R.id.ll_vip_label) LinearLayout llVipLabel;
    @BindView(R.id.iv_top_listener) ImageView ivTopListener;
    @BindView(R.id.tv_top_listener) TextView tvTopListener;
    @BindView(R.id.tv_listener_num) TextView tvListenerNum;
    @BindView(R.id.tv_listener_num_online) TextView tvListenerNumOnline;
    @BindView(R.id.tv_gift_num) TextView tvGiftNum;
    @BindView(R.id.rv_gift) RecyclerView rvGift;
    @BindView(R.id.iv_collect) ImageView ivCollect;
    @BindView(R.id.tv_collect_num) TextView tvCollectNum;
    @BindView(R.id.iv_follow) ImageView ivFollow;
    @BindView(R.id.iv_gift) ImageView ivGift;
    @BindView(R.id.ll_gift_banner) LinearLayout llGiftBanner;
    @BindView(R.id.tv_gift_banner) TextView tvGiftBanner;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.tv_new_msg) TextView tvNewMsg;
    @BindView(R.id.et_message) EditText etMessage;
    @BindView(R.id.tv_guide_chat) TextView tvGuideChat;
    @BindView(R.id.tv_count_time) TextView tvCountTime;
    @BindView(R.id.rl_listener_gansi) RelativeLayout rlListenerGansi;
    @BindView(R.id.tv_listener_count_time) TextView tvListenerCountTime;
    @BindView(R.id.rl_talker_gansi) RelativeLayout rlTalkerGansi;
    @BindView(R.id.tv_talker_count_time) TextView tvTalkerCountTime;
    @BindView(R.id.ll_playback) LinearLayout llPlayback;
    @BindView(R.id.sb_radio) SeekBar sbRadio;
    @BindView(R.id.tv_start_time) TextView tvStartTime;
    @BindView(R.id.tv_total_time) TextView tvTotalTime;
    @BindView(R.id.iv_pause) ImageView ivPause;
    @BindView(R.id.iv_listener_volume_anim) ImageView ivListenerVolumeAnim;
    @BindView(R.id.iv_listener_volume_bg) ImageView ivListenerVolumeBg;
    @BindView(R.id.iv_talker_volume_anim) ImageView ivTalkerVolumeAnim;
    @BindView(R.id.iv_talker_volume_bg) ImageView ivTalkerVolumeBg;

    protected boolean smallMode;
    protected boolean isLike;
    protected boolean isCommentBlack;
    /**
     * This is the same instance handed to adapter, so each addition here must be followed by a
     * notify call.
     */
    protected List<AudienceRadioMessage> messages = new ArrayList<>();
    protected MessageAdapter adapter = new MessageAdapter();
    protected AudienceRadioMessageViewBinder messageBinder = new AudienceRadioMessageViewBinder();
    private MultiTypeAdapter giftAdapter = new MultiTypeAdapter();
    /**
     * The message on the gift banner; it is null after hideGiftBanner.
     */
    private AudienceRadioMessage currentMessage;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_secondary_radio_live);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Attached before any control can trigger a presenter call, so like and follow results
        // have a screen to reach.
        radioPresenter.attachView(this);
        adapter.register(AudienceRadioMessage.class, messageBinder);
        adapter.setItems(messages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        giftAdapter.register(RadioRoomEntity.GiftPresentEntity.class, new RadioGiftItemViewBinder());
        rvGift.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGift.setAdapter(giftAdapter);
        // Playback shows the seek bar row and live shows the timer. The choice is made once here,
        // so isLive must already give its final answer.
        llPlayback.setVisibility(isLive() ? View.GONE : View.VISIBLE);
        tvCountTime.setVisibility(isLive() ? View.VISIBLE : View.GONE);
        etMessage.setOnEditorActionListener((v, actionId, event) -> {
            String text = etMessage.getText().toString().trim();
            // Only the IME send action with non-blank text is taken. Returning false leaves every
            // other action to the system.
            if (actionId != EditorInfo.IME_ACTION_SEND || TextUtils.isEmpty(text)) {
                return false;
            }
            // Sent as a type "2" comment with empty gift fields, isEncourage "0", and
            // currentSecond as the time node. The box is cleared only after sending.
            sendMessage(text, "2", "", "", "", "", "", "0", String.valueOf(currentSecond));
            etMessage.setText("");
            return true;
        });
        findViewById(R.id.iv_more).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.radio_more_options, (dialog, which) -> {
                    // In playback, option 0 first posts GoneSmallLiveEvent and then leaves the
                    // room as it does in live mode.
                    if (which == 0 && !isLive()) {
                        EventBus.getDefault().post(new GoneSmallLiveEvent());
                    }
                    onOptionSelected(which);
                }).show());
        ivCollect.setOnClickListener(v -> radioPresenter.like(callModel.getRoomId(), callModel.getRadioRoomEntity().getLogId()));
        ivFollow.setOnClickListener(v -> radioPresenter.follow(callModel.getRadioRoomEntity().getServerUid()));
        ivGift.setOnClickListener(this::showGiftWindow);
        tvNewMsg.setOnClickListener(v -> {
            // Tapping the notice resumes auto-scroll and clears the unread count that addMessage
            // built up.
            autoScrollEnabled = true;
            newMessageCount = 0;
            tvNewMsg.setVisibility(View.GONE);
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        });
        tvGuideChat.setOnClickListener(v -> {
            tvGuideChat.setVisibility(View.GONE);
            // The flag is stored in preferences and also cleared on the room entity before the
            // input takes focus.
            SharePref.getInstance().setBoolean("radio_guide_chat", true);
            callModel.getRadioRoomEntity().setChatGuide(0);
            etMessage.requestFocus();
        });
    }

    protected boolean isLive() {
        // Default for a live room. An override returning false switches both setUpView and
        // isCallMode to playback.
        return true;
    }

    protected boolean isSmallMode() {
        return smallMode;
    }

    protected boolean supportsComments() {
        // With false, sendMessage posts only the local MessageEvent and no RadioCommentEvent.
        return false;
    }

    protected void addSmallComment(AudienceRadioMessage message) {
    }

    /**
     * The default does nothing; onRoomLoaded calls it with the room's connection values.
     */
    protected void applyRoomParams(String targetUid, String originTalkerId, String roomId, String logId, String roomType,
                                   String callType, String channel, String token, String roomUniqueId) {
    }

    protected abstract void showSmallDialog();

    protected void sendMessage(String message, String type, String giftId, String giftNum, String giftMavin, String giftTitle,
                               String giftPrice, String isEncourage, String timeNode) {
        if (supportsComments()) {
            EventBus.getDefault().post(new RadioCommentEvent(type, message, isEncourage));
        }
        // Builds the message from the signed-in account (uid, name, real member level) and the
        // current time, then posts it as a MessageEvent, the kind handleSendMessage takes.
        EventBus.getDefault().post(new MessageEvent(new AudienceRadioMessage(Account.getInstance().getUid(), message, type,
                System.currentTimeMillis(), Account.getInstance().getUsername(), String.valueOf(Account.getInstance().getRealMemberLevel()),
                giftId, giftNum, giftMavin, giftTitle, giftPrice, isEncourage, timeNode)));
    }

    protected void addMessage(AudienceRadioMessage message) {
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        // While auto-scroll is on, the list follows each new item. Otherwise it stays put and the
        // notice counts unread items, so two arrivals while scrolled up show the count 2.
        if (autoScrollEnabled) {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        } else {
            newMessageCount++;
            tvNewMsg.setText(getString(R.string.radio_new_msg, newMessageCount));
            tvNewMsg.setVisibility(View.VISIBLE);
        }
    }

    protected void showGiftPresentList(List<RadioRoomEntity.GiftPresentEntity> list) {
        giftAdapter.setItems(list);
        giftAdapter.notifyDataSetChanged();
    }

    protected void updateGiftList(List<RadioRoomEntity.GiftPresentEntity> list) {
        // Rewrites the room entity's own list in place, so callModel and the gift adapter hold the
        // same items afterwards.
        List<RadioRoomEntity.GiftPresentEntity> giftPresentList = callModel.getRadioRoomEntity().getGiftPresentList();
        giftPresentList.clear();
        giftPresentList.addAll(list);
        showGiftPresentList(giftPresentList);
    }

    protected void onOptionSelected(int position) {
        if (position == 0) {
            // Position 0 leaves the call before finishing. Position 1 opens the subclass's
            // small-window dialog, and any other position does nothing.
            callManager.leaveRoom();
            finish();
        } else if (position == 1) {
            showSmallDialog();
        }
    }

    @Override
    public void likeRadioSuccess(boolean success) {
        if (success) {
            isLike = true;
            // Disabled after a successful like so it cannot be sent twice. The count is raised
            // locally from its own text, turning "12" into "13", and a type "3" message announces
            // the like.
            ivCollect.setEnabled(false);
            ivCollect.setImageResource(R.drawable.btn_xin_yidian);
            tvCollectNum.setText(String.valueOf(ParseUtils.parseInt(tvCollectNum.getText().toString()) + 1));
            sendMessage(getString(R.string.radio_like_message), "3", "", "", "", "", "", "0", String.valueOf(currentSecond));
        }
    }

    @Override
    public void updateFollowSuccess(boolean success) {
        if (success) {
            // The follow button hides only on success; after a failure it stays for another try.
            ivFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadPlaybackSuccess(RadioRoomEntity data) {
        // Level icons are drawn only when the playback data carries listener info.
        if (data.getListenerInfo() != null) {
            initLevel(this, llVipLabel, data.getListenerInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomLoaded(CallStateChangeEvent event) {
        RadioRoomEntity room = callModel.getRadioRoomEntity();
        // Acts only while the call manager reports state 15. The room's serverUid is passed as the
        // target, its uid as the origin talker, and its logId both as the log id and as the room
        // unique id.
        if (callManager.getCallState() == 15) {
            applyRoomParams(room.getServerUid(), room.getUid(), callModel.getRoomId(), room.getLogId(), "radio", "audience",
                    room.getChannel(), room.getToken(), room.getLogId());
            if (room.getListenerInfo() != null) {
                initLevel(this, llVipLabel, room.getListenerInfo());
            }
        }
    }

    @Override
    protected void handleSendMessage(@NonNull MessageEvent event) {
        AudienceRadioMessage message = event.getComment();
        addMessage(message);
        // The subclass hook addSmallComment sees every message, gift or not.
        addSmallComment(message);
        // Gift messages queue for the banner. Only the one that starts the queue shows now, with a
        // handler message set to fire 5000 ms later.
        if ("1".equals(message.getType())) {
            messageList.add(message);
            if (messageList.size() == 1) {
                showMessage(message);
                messageHandler.sendMessageDelayed(createMessage(0, message), 5000);
            }
        }
    }

    @Override
    protected void showMessage(AudienceRadioMessage message) {
        currentMessage = message;
        tvGiftBanner.setText(message.getUsername() + " " + message.getMessage());
        llGiftBanner.setVisibility(View.VISIBLE);
        // The banner is made visible and then animated in.
        playEnterAnimation(llGiftBanner, true);
    }

    @Override
    protected AudienceRadioMessage getCurrentMessage() {
        return currentMessage;
    }

    @Override
    protected void hideTopBanner() {
        // This only plays the leave animation. Visibility and currentMessage are reset in
        // hideGiftBanner.
        playEnterLeaveAnimation(llGiftBanner, true);
    }

    @Override
    protected void hideGiftBanner() {
        // Stops any running animation, hides the banner and drops the message, so
        // getCurrentMessage returns null until the next showMessage.
        llGiftBanner.clearAnimation();
        llGiftBanner.setVisibility(View.GONE);
        currentMessage = null;
    }

    @Override
    protected void hideBottomBanner() {
    }

    @Override
    protected void onRadioReady() {
    }

    @Override
    protected void handleGiftPurchase(@NonNull GiftPurchaseSuccessEvent event) {
        // A purchased gift is announced as a type "1" comment, which puts it in the banner queue.
        sendMessage(getString(R.string.radio_audience_gift_message), "1", "", "", "", "", "", "0", String.valueOf(currentSecond));
    }

    @Override
    protected void handleThankGiftPurchase(@NonNull ThankGiftPurchaseSuccessEvent event) {
    }

    @Override
    protected void handleGiveGift(@NonNull GiveGiftShowEvent event) {
        // Opens the gift window anchored on the gift button.
        showGiftWindow(ivGift);
    }

    @Override
    protected void handleGiveGiftPreview(@NonNull GiveGiftShowEvent event) {
    }

    @Override
    protected void sendRadioMessage(String message, String messageType, String picUrl, String giftName, String goldCount,
                                    String giftType, String toUid, String isEncourage, String timeNode) {
        // Passed straight to the call manager in the same argument order.
        callManager.sendRadioMessage(message, messageType, picUrl, giftName, goldCount, giftType, toUid, isEncourage, timeNode);
    }

    @Override
    protected void onCallStateChanged(int state) {
    }

    @Override
    protected void onExitRequested() {
        // Exiting goes through the small-window dialog instead of leaving at once.
        showSmallDialog();
    }

    @Override
    protected boolean hasRecordPermission() {
        // Reports the permission as granted without checking it.
        return true;
    }

    @Override
    protected boolean isCallMode() {
        // Call mode follows isLive: live rooms are in call mode and playback is not.
        return isLive();
    }

    /**
     * An adapter that can limit itself to its first showCount items.
     */
    protected static class MessageAdapter extends MultiTypeAdapter {
        /**
         * Any negative value, including the initial -1, means no limit.
         */
        private int showCount = -1;

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        @Override
        public int getItemCount() {
            // With showCount 3 and 10 items it reports 3. With only 2 items it reports 2, so it
            // never reports more items than exist.
            return showCount < 0 ? super.getItemCount() : Math.min(showCount, super.getItemCount());
        }
    }
}
