/*
 * Radio room screen for the listener role. getStartIntent packs the talker's uid and name, the
 * room id, the mind text and the itemInto flag. setUpData reads these after the base has created
 * CallModel: it initialises the radio on callManager, records the logged-in account as the server
 * side and the talker as the other party, and fills the header views. Call-state codes in
 * onCallStateChanged then run the countdown, the live start and the end state. onExitRequested
 * uses the current state to choose between finishing, asking for confirmation and ending the call.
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
import com.base.pinealagland.util.ParseUtils;
import com.tencent.mars.xlog.Log;

/**
 * 听者界面.
 */

public class ListenerRadioLiveActivity extends MainRadioLiveActivity {
    public static final String TAG = ListenerRadioLiveActivity.class.getSimpleName();
    private static final String PARAM_FROM_USERNAME = "TalkerRadioLiveActivity_PARAM_FROM_USERNAME";
    private static final String PARAM_FROM_UID = "TalkerRadioLiveActivity_PARAM_FROM_UID";

    /**
     * All extras are read back in setUpData; itemInto is taken as false when it is missing.
     */
    @NonNull
    public static Intent getStartIntent(Context context, String uid, String username, String roomId
            , String mind, boolean itemInto) {
        Log.d(TAG, "getStartIntent()");
        Intent intent = new Intent(context, ListenerRadioLiveActivity.class);
        intent.putExtra(PARAM_FROM_UID, uid);
        intent.putExtra(PARAM_FROM_USERNAME, username);
        intent.putExtra(PARAM_ROOM_ID, roomId);
        intent.putExtra(PARAM_MIND, mind);
        intent.putExtra(PARAM_ITEM_INTO, itemInto);
        return intent;
    }

    @Override protected CHARACTER getCharacter() {
        return CHARACTER.LISTENER;
    }

    @Override protected void setUpView() {
        super.setUpView();
    }

    @Override protected void setUpData() {
        super.setUpData();
        Log.d(TAG, "setUpData()");

        // The room id is set before initRadio, and the room entity is read only after it, from the
        // model that initRadio was given.
        callModel.setRoomId(getIntent().getStringExtra(PARAM_ROOM_ID));
        callManager.initRadio(callModel, true);

        RadioRoomEntity radioRoomEntity = callModel.getRadioRoomEntity();
        // The logged-in account fills the server side of the room, while the intent's uid and name
        // are the talker's.
        radioRoomEntity.setServerUid(Account.getInstance().getUid());
        radioRoomEntity.setServerUsername(Account.getInstance().getUsername());
        radioRoomEntity.setUid(getIntent().getStringExtra(PARAM_FROM_UID));
        radioRoomEntity.setUsername(getIntent().getStringExtra(PARAM_FROM_USERNAME));

        PicUtils.loadCircleHead(ivListener,1,Account.getInstance().getUid());
        tvListener.setText(Account.getInstance().getUsername());//头像昵称
        tvHangup.setVisibility(View.VISIBLE);
        tvInvite.setVisibility(View.GONE);
        tvTitle.setText(getIntent().getStringExtra(PARAM_MIND));
        tvListenerUid.setText(getString(R.string.radio_top_uid,radioRoomEntity.getServerUid()));


        String listenerName = radioRoomEntity.getServerUsername();
        tvListener.setText(listenerName);

        PicUtils.loadCircleHead(ivTopListener, 1, radioRoomEntity.getServerUid());
        tvTopListener.setText(listenerName);
        // The gift total is parsed as a float, multiplied by 6 and by 100, then truncated to an
        // int; for example, "1.5" displays as 900.
        tvGiftNum.setText(String.valueOf((int)(ParseUtils.parseFloat(radioRoomEntity.getGiftMoneyTotal())* 6.0F * 100.0F)));
        tvListenerNum.setText(radioRoomEntity.getListenNum());
        showListenerViews();

        // Read last; in state 8 it decides between running the countdown and starting the live at
        // once.
        itemInto = getIntent().getBooleanExtra(PARAM_ITEM_INTO, false);
    }

    private void showListenerViews(){
        ivTopListener.setVisibility(View.VISIBLE);
        llTopListener.setVisibility(View.VISIBLE);
        tvListenerNum.setVisibility(View.VISIBLE);
        tvGiftNum.setVisibility(View.VISIBLE);
        ivThankTalker.setVisibility(View.VISIBLE);
        ivThankListener.setVisibility(View.GONE);
    }

    @Override protected void handleGiftPurchase(@NonNull GiftPurchaseSuccessEvent event) {
    }

    @Override protected void handleThankGiftPurchase(@NonNull ThankGiftPurchaseSuccessEvent event) {
        // Thanks the talker by uid, using message type "1" and encourage "1", with the current
        // second as the time node.
        sendRadioMessage(getString(R.string.radio_send_gift_talker_content, event.getGift().getName()), "1", event.getGift().getPicUrl(), event.getGift().getName(), event.getGift().getGoldCount(), event.getGift().getType(), callModel.getRadioRoomEntity().getUid(), "1", String.valueOf(currentSecond));
    }

    @Override protected void sendRadioMessage(String message, String messageType, String picUrl, String giftName, String goldCount, String giftType, String toUid, String isEncourage, String timeNode) {
        callManager.sendRadioMessage(message, messageType, picUrl, giftName, goldCount, giftType, toUid, isEncourage, timeNode);
    }

    @Override protected void onCallStateChanged(int state) {
        Log.i(TAG, "_callStateChange() called with: state = [" + state + "]");
        // Only states 0, 8, 10, 14 and 16 are handled; any other state is ignored.
        switch (state) {
            case 0:
                finish();
                break;
            case 8:
                //在3 2 1计时开始，把自己房间的礼物加到小图标中去
                addSmallComment(callModel.getRadioRoomEntity().getGiftPresentList());
                if (!itemInto) {
                    // The countdown notice is stamped with the current time, while the mind notice
                    // below uses 0.
                    addAdminMessage(new AdminRadioMessage(getString(R.string.radio_confirm_3_down_count), System.currentTimeMillis()));
                    startCountDown();

                } else {
                    startLive();
                    tvHangup.setVisibility(View.VISIBLE);
                    tvInvite.setVisibility(View.GONE);
                }
                break;
            case 10:
                tvCountTime.setVisibility(View.VISIBLE);
                break;
            case 14:
                String mind = getIntent().getStringExtra(PARAM_MIND);
                if (!TextUtils.isEmpty(mind)) {
                    addAdminMessage(new AdminRadioMessage(getString(R.string.radio_talker_reason, mind), 0L));
                }
                break;
            case 16:
                stopLive();
                showEndState();
                break;
        }
    }

    @Override protected void resumeCall() {
        startLive();
    }

    @Override protected void onTalkerLeft() {
    }

    @Override protected void onListenerLeft() {
    }

    @Override protected void onBackFromTalk() {
        onExitRequested();
    }

    @Override protected void onExitRequested() {
        // In state 0 the screen just finishes. In states 8 and 10 a confirmation is shown first;
        // any other state ends the call without asking.
        if (callManager.getCallState() == 0) {
            finish();
        } else if (callManager.getCallState() == 8 || callManager.getCallState() == 10) {
            DialogHelper.createConfirmDialog(this, getString(R.string.radio_exit_title), getString(R.string.radio_exit_content), getString(R.string.radio_exit_positive), getString(R.string.radio_exit_negative), (dialog, which) -> {
                // The end page is opened before the call is ended. A null event is accepted here
                // because toEndActivity only logs it.
                toEndActivity(null);
                callManager.endCall();
            }, null).show();
        } else {
            callManager.endCall();
        }
    }

    @Override public void likeRadioSuccess(boolean success) {
    }

    @Override public void loadPlaybackSuccess(RadioRoomEntity data) {
    }

    @Override public void updateFollowSuccess(boolean success) {
    }
}
