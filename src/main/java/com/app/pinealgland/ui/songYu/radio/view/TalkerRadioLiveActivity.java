/*
 * Runs the talker's side of a radio live room on top of MainRadioLiveActivity. One intent starts a
 * new radio on a topic and the other rejoins a room by id. setUpData creates or initialises the
 * radio on callManager to match, then shows the talker's own name and avatar. onCallStateChanged
 * then fills in the listener once the room entity is loaded, starts the count-down or goes live,
 * and closes or ends the screen on the closing codes.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AdminRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.GiftPurchaseSuccessEvent;
import com.app.pinealgland.event.ThankGiftPurchaseSuccessEvent;
import com.app.pinealgland.global.Account.Account;
import com.base.pinealagland.ui.DialogHelper;
import com.base.pinealagland.ui.PicUtils;
import com.tencent.mars.xlog.Log;

/**
 * 倾诉者界面: the talker starts a radio on a topic (or rejoins one) and waits for a listener.
 */
public class TalkerRadioLiveActivity extends MainRadioLiveActivity {
    public static final String TAG = TalkerRadioLiveActivity.class.getSimpleName();
    private static final String PARAM_TOPIC_ID = "TalkerRadioLiveActivity_PARAM_TOPIC_ID";
    private static final String PARAM_TOPIC_TYPE = "TalkerRadioLiveActivity_PARAM_TOPIC_TYPE";

    /**
     * Builds the intent for a new radio. No room id is put in, so setUpData takes the create
     * branch. The reason goes under PARAM_MIND and is also shown as the title.
     */
    public static Intent createIntent(Context context, String topicId, String reason, String topicType) {
        Intent intent = new Intent(context, TalkerRadioLiveActivity.class);
        intent.putExtra(PARAM_TOPIC_ID, topicId);
        intent.putExtra(PARAM_MIND, reason);
        intent.putExtra(PARAM_TOPIC_TYPE, topicType);
        return intent;
    }

    /**
     * Builds the intent for rejoining a room. itemInto decides, at state 8, whether the talker
     * goes straight to live or through the count-down first.
     */
    public static Intent getStartIntent(Context context, String roomId, boolean itemInto) {
        Intent intent = new Intent(context, TalkerRadioLiveActivity.class);
        intent.putExtra(PARAM_ROOM_ID, roomId);
        intent.putExtra(PARAM_ITEM_INTO, itemInto);
        return intent;
    }

    @Override
    protected CHARACTER getCharacter() {
        return CHARACTER.TALKER;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        itemInto = getIntent().getBooleanExtra(PARAM_ITEM_INTO, false);
        String roomId = getIntent().getStringExtra(PARAM_ROOM_ID);
        // A missing or empty room id means a new radio, and only in that case is the invite view
        // shown.
        if (TextUtils.isEmpty(roomId)) {
            callManager.createRadio(callModel, getIntent().getStringExtra(PARAM_TOPIC_ID),
                    getIntent().getStringExtra(PARAM_MIND), getIntent().getStringExtra(PARAM_TOPIC_TYPE));
            tvInvite.setVisibility(View.VISIBLE);
        } else {
            callModel.setRoomId(roomId);
            callManager.initRadio(callModel, false);
        }
        PicUtils.loadCircleHead(ivTalker, 1, Account.getInstance().getUid());
        tvTalker.setText(Account.getInstance().getUsername());
        // On a rejoin PARAM_MIND was never put in, so this sets null, which a TextView shows as
        // empty text, until showRoom writes the room's title.
        tvTitle.setText(getIntent().getStringExtra(PARAM_MIND));
        tvHangup.setVisibility(View.VISIBLE);
        // The talker only thanks the listener, so the thank-listener button is shown and the
        // thank-talker one is hidden.
        ivThankListener.setVisibility(View.VISIBLE);
        ivThankTalker.setVisibility(View.GONE);
    }

    /**
     * Fills the title and both listener views, main and top, from the room entity on callModel,
     * with the server uid and name as the listener. The entity is read without a null check, so it
     * must already be loaded.
     */
    private void showRoom() {
        RadioRoomEntity entity = callModel.getRadioRoomEntity();
        tvTitle.setText(entity.getTitle());
        tvListenerUid.setText(getString(R.string.radio_top_uid, entity.getServerUid()));
        tvListener.setText(entity.getServerUsername());
        tvTopListener.setText(entity.getServerUsername());
        PicUtils.loadCircleHead(ivListener, 1, entity.getServerUid());
        PicUtils.loadCircleHead(ivTopListener, 1, entity.getServerUid());
    }

    @Override
    protected void onCallStateChanged(int state) {
        Log.i(TAG, "_callStateChange() called with: state = [" + state + "]");
        switch (state) {
            case 0:
            case 119:
                finish();
                break;
            // Shows the room and its gift presents. On a fresh start it then posts the count-down
            // admin message and starts the count-down; when itemInto is true it goes live at once.
            case 8:
                showRoom();
                addSmallComment(callModel.getRadioRoomEntity().getGiftPresentList());
                if (!itemInto) {
                    addAdminMessage(new AdminRadioMessage(getString(R.string.radio_confirm_3_down_count), System.currentTimeMillis()));
                    startCountDown();
                } else {
                    startLive();
                }
                break;
            case 10:
                tvCountTime.setVisibility(View.VISIBLE);
                break;
            case 14:
                // The reason message is built from the room title and gets timestamp 0L rather
                // than the current time.
                addAdminMessage(new AdminRadioMessage(getString(R.string.radio_talker_reason, callModel.getRadioRoomEntity().getTitle()), 0L));
                break;
            case 15:
                showRoom();
                break;
            case 16:
                stopLive();
                showEndState();
                toEndActivity(null);
                break;
        }
    }

    @Override
    protected void resumeCall() {
        startLive();
    }

    @Override
    protected void onTalkerLeft() {
    }

    @Override
    protected void onListenerLeft() {
    }

    @Override
    protected void onBackFromTalk() {
        onExitRequested();
    }

    /**
     * States 8 and 10 ask for confirmation; on the positive button the end screen opens first and
     * then the call ends. State 0 just closes the activity, and any other state ends the call
     * without asking.
     */
    @Override
    protected void onExitRequested() {
        if (callManager.getCallState() == 8 || callManager.getCallState() == 10) {
            DialogHelper.createConfirmDialog(this, getString(R.string.radio_exit_title), getString(R.string.radio_exit_content),
                    getString(R.string.radio_exit_positive), getString(R.string.radio_exit_negative), (dialog, which) -> {
                        toEndActivity(null);
                        callManager.endCall();
                    }, null).show();
        } else if (callManager.getCallState() == 0) {
            finish();
        } else {
            callManager.endCall();
        }
    }

    /**
     * Sends a message of type "1" to the room's server uid, carrying the gift's name, picture,
     * gold count and type, with isEncourage "0" and the current second as the time node.
     */
    @Override
    protected void handleThankGiftPurchase(@NonNull ThankGiftPurchaseSuccessEvent event) {
        sendRadioMessage(getString(R.string.radio_send_gift_listener_content, event.getGift().getName()), "1", event.getGift().getPicUrl(),
                event.getGift().getName(), event.getGift().getGoldCount(), event.getGift().getType(), callModel.getRadioRoomEntity().getServerUid(),
                "0", String.valueOf(currentSecond));
    }

    @Override
    protected void sendRadioMessage(String message, String messageType, String picUrl, String giftName, String goldCount, String giftType, String toUid, String isEncourage, String timeNode) {
        callManager.sendRadioMessage(message, messageType, picUrl, giftName, goldCount, giftType, toUid, isEncourage, timeNode);
    }

    @Override
    protected void handleGiftPurchase(@NonNull GiftPurchaseSuccessEvent event) {
    }

    @Override
    public void likeRadioSuccess(boolean success) {
    }

    @Override
    public void loadPlaybackSuccess(RadioRoomEntity data) {
    }

    @Override
    public void updateFollowSuccess(boolean success) {
    }
}
