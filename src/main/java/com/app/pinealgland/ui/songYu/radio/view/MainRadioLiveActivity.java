/*
 * Drives the call screen: a three-second countdown before the live controls appear, a running
 * timer, room figures, a comment list and a top banner for gift messages. Subclasses decide what
 * happens when the other side leaves, when it comes back and when the user goes back. Screen state
 * arrives through EventBus subscribers on the main thread, and they read the room from callModel.
 * Comments added here land in the shared messages list that messageAdapter renders. onDestroy
 * calls stopLive so the countdown cannot outlive the screen.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AdminRadioMessage;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.GiveGiftShowEvent;
import com.app.pinealgland.event.LiveDownTimerEndEvent;
import com.app.pinealgland.event.LiveDownTimerEvent;
import com.app.pinealgland.event.MessageEvent;
import com.app.pinealgland.event.RadioCharacterTimeEvent;
import com.app.pinealgland.event.RadioMemberChangeEvent;
import com.app.pinealgland.ui.songYu.radio.binder.AudienceRadioMessageViewBinder;
import com.app.pinealgland.ui.songYu.radio.binder.RadioGiftItemViewBinder;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.ui.core.adapter.MultiTypeAdapter;
import com.base.pinealagland.util.ParseUtils;
import com.base.pinealagland.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连线直播间: the screen of the two who talk (listener and talker). The live's time, member count and the
 * other side's leaving come from CallVoiceManager; gift messages also show for 5 s as the top banner.
 */
public abstract class MainRadioLiveActivity extends BaseRadioLiveActivity {
    @BindView(R.id.iv_top_listener) ImageView ivTopListener;
    @BindView(R.id.ll_top_listener) LinearLayout llTopListener;
    @BindView(R.id.tv_top_listener) TextView tvTopListener;
    @BindView(R.id.tv_listener_uid) TextView tvListenerUid;
    @BindView(R.id.tv_listener_num) TextView tvListenerNum;
    @BindView(R.id.tv_gift_num) TextView tvGiftNum;
    @BindView(R.id.rv_gift) RecyclerView rvGift;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_banner) TextView tvBanner;
    @BindView(R.id.iv_listener) ImageView ivListener;
    @BindView(R.id.tv_listener) TextView tvListener;
    @BindView(R.id.iv_thank_listener) ImageView ivThankListener;
    @BindView(R.id.iv_talker) ImageView ivTalker;
    @BindView(R.id.tv_talker) TextView tvTalker;
    @BindView(R.id.iv_thank_talker) ImageView ivThankTalker;
    @BindView(R.id.tv_down_count) TextView tvDownCount;
    @BindView(R.id.tv_count_time) TextView tvCountTime;
    @BindView(R.id.rv_message) RecyclerView rvMessage;
    @BindView(R.id.tv_invite) TextView tvInvite;
    @BindView(R.id.tv_hangup) TextView tvHangup;

    protected boolean itemInto;
    /**
     * This is the same list instance that setUpView hands to messageAdapter, so every add must be
     * followed by a notify call on that adapter.
     */
    final List<AudienceRadioMessage> messages = new ArrayList<>();
    private final MultiTypeAdapter messageAdapter = new MultiTypeAdapter();
    private final MultiTypeAdapter giftAdapter = new MultiTypeAdapter();
    /**
     * Set by startCountDown and cleared only by stopLive, so it can still hold a timer that has
     * already finished.
     */
    private CountDownTimer downCountTimer;
    private AudienceRadioMessage currentMessage;
    /**
     * True from the event reporting the other side gone until the event reporting it back. It
     * keeps the leave and resume callbacks from firing twice when the same kind of event repeats.
     */
    private boolean otherLeft;

    protected abstract void resumeCall();

    protected abstract void onTalkerLeft();

    protected abstract void onListenerLeft();

    protected abstract void onBackFromTalk();

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_radio_live_main);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        AudienceRadioMessageViewBinder messageBinder = new AudienceRadioMessageViewBinder();
        // Only the listener gets clickable chat entries in the comment list.
        messageBinder.setChatClickEnabled(getCharacter() == CHARACTER.LISTENER);
        messageAdapter.register(AudienceRadioMessage.class, messageBinder);
        // Admin messages reach the same list through addAdminMessage and share the audience
        // binder.
        messageAdapter.register(AdminRadioMessage.class, messageBinder);
        messageAdapter.setItems(messages);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(messageAdapter);
        giftAdapter.register(RadioRoomEntity.GiftPresentEntity.class, new RadioGiftItemViewBinder());
        // The gift ranking row scrolls sideways.
        rvGift.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGift.setAdapter(giftAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_hangup, R.id.iv_thank_talker, R.id.iv_thank_listener})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackFromTalk();
                break;
            case R.id.tv_hangup:
                onExitRequested();
                break;
            case R.id.iv_thank_talker:
                // Thanking the talker targets the room's uid, while thanking the listener targets
                // the room's serverUid.
                showThankGiftWindow(v, callModel.getRadioRoomEntity().getUid());
                break;
            case R.id.iv_thank_listener:
                showThankGiftWindow(v, callModel.getRadioRoomEntity().getServerUid());
                break;
            default:
                break;
        }
    }

    protected void addAdminMessage(AdminRadioMessage message) {
        addMessage(message);
    }

    protected void addSmallComment(List<RadioRoomEntity.GiftPresentEntity> giftPresentList) {
        // Replaces the whole gift row with the given list and redraws every item.
        giftAdapter.setItems(giftPresentList);
        giftAdapter.notifyDataSetChanged();
    }

    protected void startCountDown() {
        tvDownCount.setVisibility(View.VISIBLE);
        // Counts three seconds in one-second steps, then onFinish calls startLive, which hides the
        // countdown and invite views and shows the hang-up control.
        downCountTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the number shown never drops below the whole seconds left. For
                // example, 2990 ms gives (2990 + 999) / 1000 = 3, and 1990 ms gives 2.
                tvDownCount.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                startLive();
            }
        }.start();
    }

    protected void startLive() {
        tvDownCount.setVisibility(View.GONE);
        tvInvite.setVisibility(View.GONE);
        tvHangup.setVisibility(View.VISIBLE);
    }

    protected void stopLive() {
        // Cancelling stops onFinish from calling startLive later. When no countdown ran, only the
        // view is hidden.
        if (downCountTimer != null) {
            downCountTimer.cancel();
            downCountTimer = null;
        }
        tvDownCount.setVisibility(View.GONE);
    }

    protected void showEndState() {
        tvCountTime.setVisibility(View.VISIBLE);
        tvCountTime.setText(R.string.radio_small_live_end);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveDownTimer(LiveDownTimerEvent event) {
        // Turns the time left into seconds elapsed against 900. Integer division drops the partial
        // second, so 899500 ms gives 899 left and 900 - 899 = 1 elapsed, while 600000 ms gives
        // 300.
        currentSecond = (int) (900 - event.getMillisUntilFinished() / 1000);
        tvCountTime.setText(TimeUtils.convertTime_M(event.getMillisUntilFinished() / 1000));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveDownTimerEnd(LiveDownTimerEndEvent event) {
        tvCountTime.setText(R.string.radio_live_zero);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberChanged(RadioMemberChangeEvent event) {
        RadioRoomEntity entity = callModel.getRadioRoomEntity();
        tvTalker.setText(entity.getUsername()); // the room's talker, also for the listener
        PicUtils.loadCircleHead(ivTalker, 1, entity.getUid());
        tvListenerNum.setText(entity.getListenNum());
        // Multiplies the parsed gift total by 6 and by 100, then truncates to an int. For example,
        // "1.5" gives 1.5 * 6 * 100 = 900.
        tvGiftNum.setText(String.valueOf((int) (ParseUtils.parseFloat(entity.getGiftMoneyTotal()) * 6.0F * 100.0F)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void characterTime(RadioCharacterTimeEvent event) {
        // Events about this user's own side are ignored; only the other side's state matters here.
        if (event.getCharacter() == getCharacter()) {
            return;
        }
        // A value of zero or more counts as the other side having left. Once otherLeft is set,
        // further such events do nothing until a negative value marks the return and calls
        // resumeCall.
        if (event.getSeconds() >= 0 && !otherLeft) {
            otherLeft = true;
            if (event.getCharacter() == CHARACTER.TALKER) {
                onTalkerLeft();
            } else {
                onListenerLeft();
            }
        } else if (event.getSeconds() < 0 && otherLeft) {
            otherLeft = false;
            resumeCall();
        }
    }

    private void addMessage(AudienceRadioMessage message) {
        messages.add(message);
        // The new item is inserted at the last index and the list always jumps to it, whatever
        // position the user had scrolled to.
        messageAdapter.notifyItemInserted(messages.size() - 1);
        rvMessage.scrollToPosition(messages.size() - 1);
    }

    @Override
    protected void handleSendMessage(@NonNull MessageEvent event) {
        addMessage(event.getComment());
        // Type "1" messages also join the banner queue. Only the one that makes the queue length 1
        // is shown at once, and a handler message (what 0) is posted for 5000 ms later. Later ones
        // are only appended here.
        if ("1".equals(event.getComment().getType())) {
            messageList.add(event.getComment());
            if (messageList.size() == 1) {
                showMessage(event.getComment());
                messageHandler.sendMessageDelayed(createMessage(0, event.getComment()), 5000);
            }
        }
    }

    @Override
    protected void showMessage(AudienceRadioMessage message) {
        // Kept so getCurrentMessage can report what the banner shows. hideTopBanner hides the view
        // but leaves this set.
        currentMessage = message;
        tvBanner.setText(message.getUsername() + " " + message.getMessage());
        tvBanner.setVisibility(View.VISIBLE);
    }

    @Override
    protected AudienceRadioMessage getCurrentMessage() {
        return currentMessage;
    }

    @Override
    protected void hideTopBanner() {
        tvBanner.setVisibility(View.GONE);
    }

    @Override
    protected void hideBottomBanner() {
    }

    @Override
    protected void hideGiftBanner() {
    }

    @Override
    protected void onRadioReady() {
    }

    @Override
    protected void handleGiveGiftPreview(@NonNull GiveGiftShowEvent event) {
    }

    @Override
    protected void handleGiveGift(@NonNull GiveGiftShowEvent event) {
    }

    @Override
    protected boolean isCallMode() {
        return true;
    }

    @Override
    protected boolean hasRecordPermission() {
        // The permission is checked again on each call, so a grant or revoke made while the screen
        // is open is seen the next time.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        // Cancel the countdown before the base class tears down, so a pending onFinish cannot call
        // startLive on this screen.
        stopLive();
        super.onDestroy();
    }
}
