/*
 * Plays back a recorded radio room for a listener, in full mode (loads the replay by room and log
 * id and enters the room) or in small mode (restores a CallModel passed in the intent).
 * bindRoomEntity fills the header, pause button, seek bar, comment list and volume windows, then
 * posts the playback URL. The player itself is driven only through EventBus events: PausePlayEvent
 * and SeekPlaybackEvent go out, and SeekBarProgressEvent comes back with the position in
 * milliseconds. Comments are bucketed by the second they were made in chatMessageGroups, and
 * onProgressChanged reveals every comment made before the current second through
 * adapter.setShowCount. The same second also switches the listener and talker speaking animations
 * on and off.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.GiftListRequestEvent;
import com.app.pinealgland.event.GiftRefreshEvent;
import com.app.pinealgland.event.MessageEvent;
import com.app.pinealgland.event.PausePlayEvent;
import com.app.pinealgland.event.PlaybackUrlEvent;
import com.app.pinealgland.event.SeekBarProgressEvent;
import com.app.pinealgland.event.SeekPlaybackEvent;
import com.app.pinealgland.event.ThankGiftEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.model.CallModel;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.util.ParseUtils;
import com.base.pinealagland.util.TimeUtils;
import com.base.pinealagland.util.file.SharePref;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电台回放.
 */
public class RadioPlaybackActivity extends SecondaryRadioLiveActivity
        implements SeekBar.OnSeekBarChangeListener {

    public static final String TAG = RadioPlaybackActivity.class.getSimpleName();
    /**
     * 是否为小窗口模式
     */
    protected static final String PARAM_SMALL
            = "com.app.pinealgland.ui.songYu.radio.view.RadioPlaybackActivity.PARAM_SMALL";
    /**
     * Speaking windows for the listener and the talker, in whole seconds; they stay empty when the
     * replay has no volume data.
     */
    List<RadioRoomEntity.PlaybackVolumeTime> listenerVolumeTimes = new ArrayList<>();
    List<RadioRoomEntity.PlaybackVolumeTime> talkerVolumeTimes = new ArrayList<>();

    /**
     * Set true whenever a progress event arrives and false when a drag starts; the pause button
     * reads it to choose between posting PausePlayEvent and seeking to resume.
     */
    private boolean isPaused;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; onProgressChanged skips the
     * comment and animation updates while it is set.
     */
    private boolean isTrackingTouch;
    /**
     * Index i holds the messages whose time node is second i, with the tip message in bucket 0;
     * the list order of messages matches the bucket order, so summing buckets gives positions in
     * messages.
     */
    private List<List<AudienceRadioMessage>> chatMessageGroups = new ArrayList<>();

    /**
     * Intent for full mode: setUpData later loads the replay with these room and log ids.
     */
    public static Intent getStartIntent(Context context, String roomId, String logId) {
        Intent intent = new Intent(context, RadioPlaybackActivity.class);
        intent.putExtra(PARAM_ROOM_ID, roomId);
        intent.putExtra(PARAM_LOG_ID, logId);
        return intent;
    }

    /**
     * Intent for small mode; the CallModel goes under the parent's extra key, which setUpData
     * reads back when PARAM_SMALL is true.
     */
    public static Intent getStartIntent(Context context, Boolean small, CallModel callModel) {
        Intent intent = new Intent(context, RadioPlaybackActivity.class);
        intent.putExtra(PARAM_SMALL, small);
        intent.putExtra("com.app.pinealgland.ui.songYu.radio.view.SecondaryRadioLiveActivity.PARAM_CALL_MODEL", callModel);
        return intent;
    }

    @Override
    protected void setUpView() {
        // Read before super.setUpView() so isSmallMode() reports the intent value from that call
        // on.
        smallMode = getIntent().getBooleanExtra(PARAM_SMALL, false);
        super.setUpView();
        // Registered here and unregistered at the end of onDestroy.
        ottoBus.register(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Auto scrolling stops while the user drags and resumes only once the list rests
                // at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //拖拽状态
                    autoScrollEnabled = false;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false only at the bottom edge, so autoscroll comes
                    // back only when the user leaves the list fully scrolled down.
                    autoScrollEnabled = !recyclerView.canScrollVertically(1);
                }
            }
        });
    }

    @Override
    protected void setUpData() {
        if (!isSmallMode()) {
            super.setUpData();
            radioPresenter.loadPlayback(getIntent().getStringExtra(PARAM_ROOM_ID)
                    , getIntent().getStringExtra(PARAM_LOG_ID));
            // The room id is set on callModel after the load request, before the room is entered.
            callModel.setRoomId(getIntent().getStringExtra(PARAM_ROOM_ID));
            callManager.enterRoom(callModel, false);
        } else {
            // In small mode the whole room state, including the entity and its saved seek
            // position, comes from the intent rather than the server.
            callModel = getIntent().getParcelableExtra("com.app.pinealgland.ui.songYu.radio.view.SecondaryRadioLiveActivity.PARAM_CALL_MODEL");
            callManager.restoreRoom(callModel);
            bindRoomEntity(callModel.getRadioRoomEntity());
            // The entity's chat guide flag is set by onProgressChanged at 180 seconds, so a
            // restored small window shows the guide again.
            if (callModel.getRadioRoomEntity().getChatGuide() == 1) {
                tvGuideChat.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected boolean isSmallMode() {
        return smallMode;
    }

    @Override
    protected CHARACTER getCharacter() {
        return CHARACTER.AUDIENCE;
    }

    @Override
    protected boolean isLive() {
        return false;
    }

    @Override
    protected void sendMessage(String message, String type, String giftId, String giftNum, String giftMavin, String giftTitle,
                               String giftPrice, String isEncourage, String timeNode) {
        // Local types map to server types "10", "1" and "3", and addCommentList maps them back.
        // Only type "1" also posts a MessageEvent right away, stamped with the current user and
        // time. Any other type sends nothing.
        switch (type) {
            case "1":
                // currentSecond is the last playback second seen by onProgressChanged, so the
                // comment is anchored at that point of the replay.
                radioPresenter.sendComment(callModel.getRoomId(), callModel.getRadioRoomEntity().getLogId(),
                        message, true, "10", isEncourage, String.valueOf(currentSecond));
                EventBus.getDefault().post(
                        new MessageEvent(
                                new AudienceRadioMessage(
                                        Account.getInstance().getUid(),
                                        message,
                                        "1",
                                        System.currentTimeMillis(),
                                        Account.getInstance().getUsername(), String.valueOf(Account.getInstance().getRealMemberLevel()),
                                        giftId, giftNum, giftMavin, giftTitle, giftPrice, isEncourage, timeNode
                                )));
                break;
            case "2":
                radioPresenter.sendComment(callModel.getRoomId(), callModel.getRadioRoomEntity().getLogId(),
                        message, false, "1", isEncourage, String.valueOf(currentSecond));
                break;
            case "3":
                radioPresenter.sendComment(callModel.getRoomId(), callModel.getRadioRoomEntity().getLogId(),
                        message, false, "3", isEncourage, String.valueOf(currentSecond));
                break;
        }
    }

    @Override
    public void loadPlaybackSuccess(RadioRoomEntity radioRoomEntity) {
        Log.i(TAG, "loadPlaybackSuccess() called with: entity = [" + radioRoomEntity + "]");
        super.loadPlaybackSuccess(radioRoomEntity);
        bindRoomEntity(radioRoomEntity);
    }

    private void bindRoomEntity(RadioRoomEntity radioRoomEntity) {
        // Chat item clicks are enabled only when the signed-in user is the room's server user.
        messageBinder.setChatClickEnabled(Account.getInstance().getUid().equals(radioRoomEntity.getServerUid()));
        callModel.setRadioRoomEntity(radioRoomEntity);
        // Any exception while reading the follow state leaves ivFollow as it was, and binding
        // continues.
        try {
            ivFollow.setVisibility(ParseUtils.toBoolean(radioRoomEntity.getListenerInfo().getIsFollow()) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvTitle.setText(radioRoomEntity.getTitle());
        tvListenerUid.setText(getString(R.string.radio_top_uid, radioRoomEntity.getServerUid()));
        tvListener.setText(radioRoomEntity.getServerUsername());
        PicUtils.loadCircleHead(ivListener, 1, radioRoomEntity.getServerUid());
        PicUtils.loadCircleHead(ivTopListener, 1, radioRoomEntity.getServerUid());
        tvTopListener.setText(radioRoomEntity.getServerUsername());
        // The total is parsed as a double, multiplied by 6 and by 100, then truncated; "1.5" gives
        // 1.5 * 6 * 100 = 900.
        tvGiftNum.setText(String.valueOf((int) (ParseUtils.toDouble(radioRoomEntity.getGiftMoneyTotal()) * 6.0F * 100.0F)));
        tvListenerNum.setText(radioRoomEntity.getListenNum());
        tvCollectNum.setText(radioRoomEntity.getLikeNum());
        isLike = ParseUtils.toBoolean(radioRoomEntity.getIsLike());
        isCommentBlack = ParseUtils.toBoolean(radioRoomEntity.getIsCommentBlack());
        // A comment-blocked user gets a disabled, unclickable input with a hint instead.
        if (isCommentBlack) {
            etMessage.setEnabled(false);
            etMessage.setClickable(false);
            etMessage.setHint(R.string.radio_comment_disable);
        }
        // Once the room is liked, the collect button is disabled and shows the filled icon.
        ivCollect.setEnabled(!isLike);
        ivCollect.setImageResource(isLike ? R.drawable.btn_xin_yidian : R.drawable.btn_xin_weidian);
        String playbackUrl = radioRoomEntity.getUrl();
        // The entity's time is in seconds. "125" gives 125000 ms, which becomes the seek bar
        // maximum, and tvTotalTime gets 125000 / 1000 = 125 seconds back.
        long durationMillis = ParseUtils.toLong(radioRoomEntity.getTime()) * 1000;
        tvTotalTime.setText(TimeUtils.convertTime_M(durationMillis / 1000));
        // throttleFirst drops further taps within 500 ms of an accepted one, so a double tap
        // cannot pause and resume at once.
        RxView.clicks(ivPause)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((v) -> {
                    if (isPaused) {
                        ivPause.setImageResource(R.drawable.btn_bofang); // 播放
                        EventBus.getDefault().post(new PausePlayEvent());
                    } else {
                        ivPause.setImageResource(R.drawable.btn_zanting); // 暂停
                        EventBus.getDefault().post(new SeekPlaybackEvent(sbRadio.getProgress()));
                    }
                    isPaused = !isPaused;
                });
        sbRadio.setMax((int) durationMillis);
        // The saved seek position, which changeSeekBarProgress keeps updated, restores the
        // displayed position when a small window is rebuilt.
        sbRadio.setProgress(radioRoomEntity.getSeekBarProgress());
        tvStartTime.setText(TimeUtils.formatDuration(radioRoomEntity.getSeekBarProgress()));
        sbRadio.setOnSeekBarChangeListener(this);
        tvListenerNumOnline.setText(
                getString(R.string.radio_online_listener_num,
                        TextUtils.isEmpty(radioRoomEntity.getOnlineListenerNum())
                                ? getString(R.string.radio_online_listener_num_df) : radioRoomEntity.getOnlineListenerNum()));
        addCommentList(radioRoomEntity.getCommentList(), ParseUtils.toInt(radioRoomEntity.getTime()));
        showGiftPresentList(radioRoomEntity.getGiftPresentList());
        setPlaybackVolume(radioRoomEntity.getPlaybackVolume());
        // Posted last, after the comments and volume windows are in place, and only in full mode.
        postPlaybackUrl(playbackUrl);
    }

    /**
     * second is the replay length, so buckets exist for seconds 0 through second inclusive; "125"
     * gives 126 buckets.
     */
    private void addCommentList(List<RadioRoomEntity.CommentListEntity> list, int second) {
        AudienceRadioMessage commentTip = new AudienceRadioMessage(Account.getInstance().getUid(),
                getString(R.string.radio_comment_tip),
                "0", System.currentTimeMillis(), Account.getInstance().getUsername(), String.valueOf(Account.getInstance().getRealMemberLevel()),
                "", "", "", "", "", "", "0");
        // The tip is always the first message and sits in bucket 0, so it shows from the start of
        // playback.
        messages.add(commentTip);
        for (int i = 0; i < second + 1; i++) {
            chatMessageGroups.add(new ArrayList<>());
        }
        chatMessageGroups.get(0).add(commentTip);
        if (!smallMode) {
            // Collections.sort is stable, so this reversal decides the order of comments that
            // share a second: reversed server order in full mode and server order in small mode.
            Collections.reverse(list);
        }
        Collections.sort(list, (comment1, comment2) -> {
            // An empty time node sorts as second 0.
            int time1 = TextUtils.isEmpty(comment1.getTimeNode()) ? 0 : ParseUtils.toInt(comment1.getTimeNode());
            int time2 = TextUtils.isEmpty(comment2.getTimeNode()) ? 0 : ParseUtils.toInt(comment2.getTimeNode());
            if (time1 > time2) {
                return 1;
            } else if (time1 == time2) {
                return 0;
            } else {
                return -1;
            }
        });
        for (RadioRoomEntity.CommentListEntity commentListEntity : list) {
            // An empty server type becomes local type "2". Server types "10", "1" and "3" become
            // "1", "2" and "3", and any other value passes through unchanged.
            String msgType = TextUtils.isEmpty(commentListEntity.getMsgType()) ? "2" : commentListEntity.getMsgType();
            // 服务端的消息类型转换为本地的消息类型
            switch (msgType) {
                case "10":
                    msgType = "1";
                    break;
                case "1":
                    msgType = "2";
                    break;
                case "3":
                    msgType = "3";
                    break;
            }
            AudienceRadioMessage message = new AudienceRadioMessage(commentListEntity.getUid(),
                    commentListEntity.getContent(),
                    msgType,
                    System.currentTimeMillis(),
                    commentListEntity.getUsername(),
                    commentListEntity.getLevelType(),
                    "", "", "",
                    "", "", TextUtils.isEmpty(commentListEntity.getIsEncourage()) ? "0" : commentListEntity.getIsEncourage(), commentListEntity.getTimeNode()
            );
            messages.add(message);
            int timeNode = ParseUtils.toInt(commentListEntity.getTimeNode());
            // Comments past the replay's last second stay in messages but join no bucket, so
            // getMessageCountBefore never counts them.
            if (timeNode < chatMessageGroups.size()) {
                chatMessageGroups.get(timeNode).add(message);
            }
        }
        // At start only bucket 0 is shown: the tip plus any comments at second 0.
        adapter.setShowCount(getMessageCountBefore(0));
        adapter.notifyDataSetChanged();
        // The 10 ms delay lets the adapter refresh before scrolling to the last message.
        recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(messages.size() - 1), 10);
    }

    /**
     * Counts the messages placed before a playback second. Second 0 returns all of bucket 0, and
     * any other second sums buckets 0 to second - 1, so second must not exceed the bucket count.
     * With buckets holding 1, 0 and 2 messages, second 3 gives 1 + 0 + 2 = 3. Before any bucket
     * exists the result is 1, which is just the tip.
     */
    private int getMessageCountBefore(int second) {
        if (chatMessageGroups.size() == 0) return 1;
        int totalSize = 0;
        if (second == 0) {
            totalSize = chatMessageGroups.get(0).size();
        } else {
            for (int i = 0; i < second; i++) {
                totalSize += chatMessageGroups.get(i).size();
            }
        }
        return totalSize;
    }

    private void setPlaybackVolume(RadioRoomEntity.PlaybackVolume entities) {
        // A null volume entity keeps the current lists, so the animations never start.
        if (entities != null) {
            listenerVolumeTimes = entities.getListener();
            talkerVolumeTimes = entities.getTalker();
        }
    }

    private void postPlaybackUrl(String url) {
        if (!smallMode) {
            EventBus.getDefault().post(new PlaybackUrlEvent(url));
        }
    }

    @Override
    protected void addMessage(AudienceRadioMessage message) {
        int second = ParseUtils.toInt(message.getTimeNode());
        // Messages beyond second 900 are dropped; onProgressChanged also stops revealing past 900.
        if (second <= 900) {
            int totalSize = getMessageCountBefore(second);
            // The message is inserted after every message of earlier seconds, so the list stays
            // ordered by second. At second 0 it goes after bucket 0 instead.
            messages.add(totalSize, message);
            adapter.notifyDataSetChanged();
            if (second < chatMessageGroups.size()) {
                chatMessageGroups.get(second).add(message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftList(GiftListRequestEvent event) {
        // Gift lists are requested by the replay's log id, both here and when thanking.
        radioPresenter.loadGiftList(callModel.getRadioRoomEntity().getLogId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thankToGetGiftList(ThankGiftEvent event) {
        radioPresenter.loadGiftList(callModel.getRadioRoomEntity().getLogId());
    }

    /**
     * 刷新礼物列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGiftList(GiftRefreshEvent event) {
        // A null or empty list leaves the shown gifts unchanged.
        if (event.getGiftList() == null || event.getGiftList().size() == 0) {
            return;
        }
        updateGiftList(event.getGiftList());
    }

    /**
     * 改变seekbar进度
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSeekBarProgress(SeekBarProgressEvent event) {
        // Events can arrive after finish() has been called; the check stops them from touching the
        // views.
        if (!isFinishing()) {
            ivPause.setImageResource(R.drawable.btn_zanting);
            // Progress coming from the player means playback is running, so the button shows the
            // pause icon and the next tap pauses.
            isPaused = true;
            int progress = event.getProgress();
            // The listener fires onProgressChanged from here too, so normal playback drives the
            // comment reveal and the animations.
            sbRadio.setProgress(progress);
            // Kept on the entity so a small-mode restore can show the same position.
            callModel.getRadioRoomEntity().setSeekBarProgress(progress);
            tvStartTime.setText(TimeUtils.formatDuration(progress));
        }
    }

    @Override
    protected void onOptionSelected(int position) {
        // Only option 0 is handled, and it closes the screen.
        if (position == 0) {
            finish();
        }
    }

    @Override
    protected void showSmallDialog() {
        showLiveSmallDialog(this, callModel.getRadioRoomEntity().getPic());
    }

    @Override
    protected void onDestroy() {
        // Animations stop and the buckets are cleared before the parent teardown, and the bus is
        // unregistered only after it.
        toggleFrameAnimation(ivListenerVolumeAnim, false);
        toggleFrameAnimation(ivTalkerVolumeAnim, false);
        chatMessageGroups.clear();
        super.onDestroy();
        ottoBus.unregister(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        tvStartTime.setText(TimeUtils.formatDuration(progress));
        // The progress is in milliseconds; 61500 gives second 61.
        int nowSecond = progress / 1000;
        // The chat guide appears once playback reaches 180 seconds, unless the shared preference
        // flag is already set.
        if (nowSecond >= 180 && !SharePref.getInstance().getBoolean("radio_guide_chat", false)) {
            tvGuideChat.setVisibility(View.VISIBLE);
            callModel.getRadioRoomEntity().setChatGuide(1);
        }
        // Second 0, seconds past 900 and drags are skipped, so the list only follows normal
        // playback. currentSecond goes into sendComment as the comment's time node.
        if (nowSecond != 0 && nowSecond <= 900 && !isTrackingTouch) {
            currentSecond = nowSecond;
            // 显示消息
            adapter.setShowCount(getMessageCountBefore(nowSecond));
            adapter.notifyDataSetChanged();
            if (autoScrollEnabled) {
                recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(messages.size() - 1), 10);
            }
            // 控制播放动画
            for (RadioRoomEntity.PlaybackVolumeTime item : listenerVolumeTimes) {
                // 隐藏
                try {
                    // A window ends exactly at its end second. The hide check runs before the show
                    // check, so a window that starts on the same second turns the animation back
                    // on.
                    if (nowSecond == ParseUtils.toInt(item.geteTime())) {
                        toggleFrameAnimation(ivListenerVolumeAnim, false);
                        ivListenerVolumeAnim.setVisibility(View.GONE);
                        ivListenerVolumeBg.setImageResource(R.drawable.trans);
                    }
                } catch (NumberFormatException e) {
                    Log.i(TAG, "onProgressChanged() NumberFormatException: message = [" + e.getMessage() + "]");
                }
                // 显示
                try {
                    // A window with start 10 and end 15 stays visible for seconds 10 to 14. After
                    // a drag has hidden everything, this check brings the animation back for
                    // whichever window contains the new second.
                    if (nowSecond >= ParseUtils.toInt(item.getfTime()) && nowSecond < ParseUtils.toInt(item.geteTime())) {
                        toggleFrameAnimation(ivListenerVolumeAnim, true);
                        ivListenerVolumeAnim.setVisibility(View.VISIBLE);
                        ivListenerVolumeBg.setImageResource(R.drawable.dt_sy_bg);
                    }
                } catch (NumberFormatException e) {
                    Log.i(TAG, "onProgressChanged() NumberFormatException: message = [" + e.getMessage() + "]");
                }
            }
            // Talker windows follow the same rules as the listener windows.
            for (RadioRoomEntity.PlaybackVolumeTime item : talkerVolumeTimes) {
                // 隐藏
                try {
                    if (nowSecond == ParseUtils.toInt(item.geteTime())) {
                        toggleFrameAnimation(ivTalkerVolumeAnim, false);
                        ivTalkerVolumeAnim.setVisibility(View.GONE);
                        ivTalkerVolumeBg.setImageResource(R.drawable.trans);
                    }
                } catch (NumberFormatException e) {
                    Log.i(TAG, "onProgressChanged() NumberFormatException: message = [" + e.getMessage() + "]");
                }
                // 显示
                try {
                    if (nowSecond >= ParseUtils.toInt(item.getfTime()) && nowSecond < ParseUtils.toInt(item.geteTime())) {
                        toggleFrameAnimation(ivTalkerVolumeAnim, true);
                        ivTalkerVolumeAnim.setVisibility(View.VISIBLE);
                        ivTalkerVolumeBg.setImageResource(R.drawable.dt_sy_bg);
                    }
                } catch (NumberFormatException e) {
                    Log.i(TAG, "onProgressChanged() NumberFormatException: message = [" + e.getMessage() + "]");
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the bar stops updating comments and animations, all speaking animations
        // are hidden, and the player is paused. isPaused = false makes the next tap resume by
        // seeking.
        isTrackingTouch = true;
        ivPause.setImageResource(R.drawable.btn_bofang);
        isPaused = false;
        toggleFrameAnimation(ivListenerVolumeAnim, false);
        ivListenerVolumeAnim.setVisibility(View.GONE);
        ivListenerVolumeBg.setImageResource(R.drawable.trans);
        toggleFrameAnimation(ivTalkerVolumeAnim, false);
        ivTalkerVolumeAnim.setVisibility(View.GONE);
        ivTalkerVolumeBg.setImageResource(R.drawable.trans);
        EventBus.getDefault().post(new PausePlayEvent());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = false;
        // The player resumes from the dragged position in milliseconds.
        EventBus.getDefault().post(new SeekPlaybackEvent(seekBar.getProgress()));
    }
}
