/*
 * Listener-side live radio room screen that fills in the hooks of SecondaryRadioLiveActivity. It
 * either enters a room fresh from a room id, or restores one from a small window using a CallModel
 * carried in the intent. PARAM_SMALL chooses the path and is read in setUpView before the
 * superclass setup. Main-thread EventBus subscribers update counters, the countdown and the
 * chat-guide hint, and leave the room when interaction ends. onCallStateChanged either finishes
 * the screen or refreshes it through updateRoomViews. Shown messages are also copied into the room
 * entity's small comment list, so a restored window can show them again.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.LiveDownTimerEndEvent;
import com.app.pinealgland.event.LiveDownTimerEvent;
import com.app.pinealgland.event.LiveInteractiveEndEvent;
import com.app.pinealgland.event.LiveNotInteractiveEvent;
import com.app.pinealgland.event.LiveNotInteractiveStartEvent;
import com.app.pinealgland.event.LiveGuideChatEvent;
import com.app.pinealgland.event.RadioMemberChangeEvent;
import com.app.pinealgland.event.RadioCommentEvent;
import com.app.pinealgland.event.RadioCharacterTimeEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.model.CallModel;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.util.ParseUtils;
import com.base.pinealagland.util.TimeUtils;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听众直播间
 */
public class AudienceRadioLiveActivity extends SecondaryRadioLiveActivity {
    public static final String TAG = AudienceRadioLiveActivity.class.getSimpleName();
    /**
     * Intent key for the small-window flag. The call-model extra uses a literal key, and 357 must
     * read it back with the same string.
     */
    protected static final String PARAM_SMALL = "com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity.PARAM_SMALL";
    /**
     * True between LiveNotInteractiveStartEvent and LiveInteractiveEndEvent. While it is true,
     * userOffline ignores countdown events.
     */
    private boolean notInteractive = false;

    /**
     * Intent for a fresh room: PARAM_SMALL is absent, so smallMode is false and setUpData enters
     * the room by id.
     */
    public static Intent getStartIntent(Context context, String roomId) {
        Intent intent = new Intent(context, AudienceRadioLiveActivity.class);
        intent.putExtra(PARAM_ROOM_ID, roomId);
        return intent;
    }

    /**
     * Intent for leaving the small window: setUpData restores the room from the parceled CallModel
     * instead of entering by id.
     */
    public static Intent getStartIntent(Context context, Boolean small, CallModel callModel) {
        Intent intent = new Intent(context, AudienceRadioLiveActivity.class);
        intent.putExtra(PARAM_SMALL, small);
        intent.putExtra("com.app.pinealgland.ui.songYu.radio.view.SecondaryRadioLiveActivity.PARAM_CALL_MODEL", callModel);
        return intent;
    }

    @Override
    protected CHARACTER getCharacter() {
        return CHARACTER.AUDIENCE;
    }

    @Override
    protected void setUpView() {
        // Assigned before super.setUpView() so the value is already in place during the superclass
        // setup.
        smallMode = getIntent().getBooleanExtra(PARAM_SMALL,false);

        super.setUpView();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false at the bottom. Stopping there clears the
                // new-message hint. Stopping anywhere else turns auto scroll off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {   // to bottom
                        newMessageCount = 0;
                        tvNewMsg.setText("");
                        tvNewMsg.setVisibility(View.GONE);
                    } else {
                        autoScrollEnabled = false;
                    }
                }
            }
        });
    }

    @Override
    protected boolean isSmallMode() {
        return smallMode;
    }

    @Override
    protected void setUpData() {
        // Full-size path: callModel gets the intent's room id before enterRoom. Room views are
        // filled later, when onCallStateChanged receives state 15.
        if (!smallMode) {
            super.setUpData();

            String roomId = getIntent().getStringExtra(PARAM_ROOM_ID);
            callModel.setRoomId(roomId);
            callManager.enterRoom(callModel, true);
        } else {
            //从小窗口变成大窗口
            callModel = getIntent().getParcelableExtra("com.app.pinealgland.ui.songYu.radio.view.SecondaryRadioLiveActivity.PARAM_CALL_MODEL");
            callManager.restoreRoom(callModel);
            updateRoomViews();
            if (callModel.getRadioRoomEntity().getChatGuide() == 1){
                tvGuideChat.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean supportsComments() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberChangeEvent(RadioMemberChangeEvent memberChanged){
        // The event's contents are not used. The count is read from the entity held by callModel.
        tvListenerNum.setText(callModel.getRadioRoomEntity().getListenNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audienceCommentEvent(RadioCommentEvent radioCommentEvent){
        // Type "2" is sent as "1", and type "1" is sent as "10". Any other type sends nothing.
        // currentSecond holds the seconds elapsed on the countdown.
        if("2".equals(radioCommentEvent.getType())){
            radioPresenter.sendComment(callModel.getRoomId(), callModel.getRadioRoomEntity().getLogId(),radioCommentEvent.getContent(), true, "1", radioCommentEvent.getExtra(), String.valueOf(currentSecond));
        }else if("1".equals(radioCommentEvent.getType())){
            radioPresenter.sendComment(callModel.getRoomId(), callModel.getRadioRoomEntity().getLogId(),radioCommentEvent.getContent(),true, "10",radioCommentEvent.getExtra(), String.valueOf(currentSecond));
        }
    }

    @Override
    protected void onCallStateChanged(int state) {
        Log.i(TAG, "_callStateChange() called with: state = [" + state + "]");
        // States 0 and 119 close the screen, and state 15 refreshes the room views. Any other
        // state is only logged.
        switch (state) {
            case 0:
                //退出页面
                finish();
                break;
            case 119:
                finish();
                break;
            case 15:
                updateRoomViews();
                break;
        }
    }

    private void updateRoomViews() {
        RadioRoomEntity entity = callModel.getRadioRoomEntity();

        // Any exception, for example missing listener info, leaves the follow icon as it was.
        // Otherwise the icon is hidden when already following.
        try {
            ivFollow.setVisibility(ParseUtils.parseBoolean(entity.getListenerInfo().getIsFollow()) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvListenerUid.setText(getString(R.string.radio_top_uid, entity.getServerUid()));

        String listenerName = entity.getServerUsername();
        tvListener.setText(listenerName);
        PicUtils.loadCircleHead(ivListener, 1, entity.getServerUid());
        PicUtils.loadCircleHead(ivTopListener, 1, entity.getServerUid());
        tvTopListener.setText(listenerName);

        // The parsed total is multiplied by 600 and truncated to int. Example: "2.5" gives 1500.
        tvGiftNum.setText(String.valueOf((int) (ParseUtils.parseFloat(entity.getGiftMoneyTotal()) * 6f * 100f)));
        tvListenerNum.setText(entity.getListenNum());

        tvCollectNum.setText(entity.getLikeNum());
        isLike = ParseUtils.parseBoolean(entity.getIsLike());
        isCommentBlack = ParseUtils.parseBoolean(entity.getIsCommentBlack());
        // The comment box is only ever disabled here, never re-enabled.
        if (isCommentBlack) {
            etMessage.setEnabled(false);
            etMessage.setClickable(false);
            etMessage.setHint(R.string.radio_comment_disable);
        }
        // Once liked, the collect button is disabled so it cannot be liked again.
        ivCollect.setEnabled(!isLike);
        ivCollect.setImageResource(isLike ? R.drawable.btn_xin_yidian : R.drawable.btn_xin_weidian);

        // Full mode resets the list to a single tip message for the current account and also
        // records it in the small comment list. Small mode replays the stored list instead.
        if(!smallMode) {
            messages.clear();
            AudienceRadioMessage message = new AudienceRadioMessage(Account.getInstance().getUid(), getString(R.string.radio_comment_tip), "0", System.currentTimeMillis(), Account.getInstance().getUsername(),
                    String.valueOf(Account.getInstance().getRealMemberLevel()), "",
                    "", "", "", "", "", "0");
            messages.add(message);
            adapter.notifyDataSetChanged();
            callModel.getRadioRoomEntity().getSmallCommentList().add(message);
        } else {
            messages.clear();
            messages.addAll(callModel.getRadioRoomEntity().getSmallCommentList());
        }
        // The size check avoids scrolling to position -1 on an empty list.
        if (messages.size() > 0) {
            recyclerView.smoothScrollToPosition(messages.size() - 1);
        }

        tvTitle.setText(entity.getTitle());
        tvListenerNumOnline.setText(getString(R.string.radio_online_listener_num,
                TextUtils.isEmpty(entity.getOnlineListenerNum()) ? getString(R.string.radio_online_listener_num_df)
                        : entity.getOnlineListenerNum()));
        //礼物排行列表
        showGiftPresentList(entity.getGiftPresentList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveDownTimer(LiveDownTimerEvent event){
        // currentSecond counts up from the start of a 900-second countdown. Example: 840000 ms
        // left gives 840 seconds, so currentSecond is 60. It is sent with each comment at 381 and
        // 383.
        currentSecond = (int) (900 - (event.getMillisUntilFinished()/1000));
        tvCountTime.setText(TimeUtils.convertTime_M(event.getMillisUntilFinished() / 1000));
        callModel.getRadioRoomEntity().setSeekBarProgress((int) event.getMillisUntilFinished());

        // This matches while 30000–30999 ms remain, because the division drops milliseconds. The
        // warning goes into both the visible list and the small comment list.
        if (event.getMillisUntilFinished() / 1000 == 30){
            AudienceRadioMessage message = new AudienceRadioMessage(Account.getInstance().getUid(), getString(R.string.radio_live_30_down_count),  "0",  System.currentTimeMillis(),Account.getInstance().getUsername(),
                    String.valueOf(Account.getInstance().getRealMemberLevel()), "", "", "", "", "", "", "");
            messages.add(message);
            adapter.notifyItemInserted(messages.size() - 1);
            callModel.getRadioRoomEntity().getSmallCommentList().add(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveGuideChat(LiveGuideChatEvent event){
        tvGuideChat.setVisibility(View.VISIBLE);
        // Storing chatGuide lets a restored small window show the hint again (see 360).
        callModel.getRadioRoomEntity().setChatGuide(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveDownTimerEnd(LiveDownTimerEndEvent event){
        tvCountTime.setText(R.string.radio_live_zero);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveNotInteractive(LiveNotInteractiveEvent event){
        // Both end paths open the end screen first and then leave the room.
        toEndActivity(null);
        callManager.leaveRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveNotInteractive(LiveNotInteractiveStartEvent event){
        notInteractive = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveNotInteractiveEnd(LiveInteractiveEndEvent event){
        notInteractive = false;
        toEndActivity(null);
        callManager.leaveRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userOffline(RadioCharacterTimeEvent event){
        if (!notInteractive) {
            if (event.getCharacter() == CHARACTER.LISTENER) {
                // A negative second count hides the layout for that side. Events for any other
                // character are ignored.
                rlListenerGansi.setVisibility(event.getSeconds() >= 0 ? View.VISIBLE : View.GONE);
                tvListenerCountTime.setText(TimeUtils.convertTime_M(event.getSeconds()));
            } else if (event.getCharacter() == CHARACTER.TALKER) {
                rlTalkerGansi.setVisibility(event.getSeconds() >= 0 ? View.VISIBLE : View.GONE);
                tvTalkerCountTime.setText(TimeUtils.convertTime_M(event.getSeconds()));
            }
        }
    }

    @Override
    protected void addSmallComment(AudienceRadioMessage m) {
        // Keeps the small comment list in step with new messages so restoreRoom can replay them.
        callModel.getRadioRoomEntity().getSmallCommentList().add(m);
    }

    /**
     * 弹出直播小窗口
     */
    @Override
    protected void showSmallDialog() {
        showLiveSmallDialog(this, callModel.getRadioRoomEntity().getPic());
    }

    @Override
    protected void applyRoomParams(String targetUid, String originTalkerId, String roomId, String logId, String roomType, String callType, String channel, String token, String roomUniqueId) {
        // Passes every room parameter on to callManager unchanged.
        callManager.setRoomParams(targetUid, originTalkerId, roomId, logId, roomType, callType, channel, token, roomUniqueId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
