/*
 * Base screen for a live radio room, shared by the role-specific subclasses. setUpView injects
 * dependencies, registers on EventBus and may ask for record permission; setUpData creates the
 * CallModel it shares with callManager. Bus events for messages, gifts, call-state changes and
 * room teardown are passed to abstract hooks that each role fills in. Gift windows, the end page
 * and the small-window dialog all read the room entity from callModel, so they rely on setUpData
 * having run first. A weakly held RadioMessageHandler runs the banner queue through timed
 * what-codes, and onDestroy clears its messages and unregisters from the bus.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.AudienceRadioMessage;
import com.app.pinealgland.data.entity.RadioRoomEntity;
import com.app.pinealgland.event.SmallLiveEvent;
import com.app.pinealgland.event.RadioDestroyEvent;
import com.app.pinealgland.event.GiftPurchaseSuccessEvent;
import com.app.pinealgland.event.RadioGiftClickEvent;
import com.app.pinealgland.event.GiveGiftShowEvent;
import com.app.pinealgland.event.MessageEvent;
import com.app.pinealgland.event.ThankGiftPurchaseSuccessEvent;
import com.app.pinealgland.event.ToEndActivityEvent;
import com.app.pinealgland.event.CallStateChangeEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.model.CallModel;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.songYu.call.voice.CallVoiceManager;
import com.app.pinealgland.ui.songYu.radio.presenter.RadioPresenter;
import com.app.pinealgland.utils.PermissionUtils;
import com.app.pinealgland.weex.NetworkActivity;
import com.app.pinealgland.window.ChatGiftWindow;
import com.app.pinealgland.window.RadioThankGiftWindow;
import com.base.pinealagland.ui.DialogHelper;
import com.base.pinealagland.util.ParseUtils;
import com.base.pinealagland.util.file.SharePref;
import com.base.pinealagland.util.handler.HandlerUtils;
import com.base.pinealagland.util.toast.ToastUtils;
import com.squareup.otto.Bus;
import com.tencent.mars.xlog.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间界面基类.
 */
public abstract class BaseRadioLiveActivity extends RBaseActivity implements RadioLevelView {
    /**
     * Holds the room screen that most recently ran setUpView; a new one finishes the previous
     * screen before taking its place.
     */
    public static BaseRadioLiveActivity lastActivity;
    private static final String LOG_TAG = BaseRadioLiveActivity.class.getSimpleName();
    protected static final String PARAM_LOG_ID = "com.app.pinealgland.ui.songYu.radio.view.BaseRadioLiveActivity.PARAM_LOG_ID";
    protected static final String PARAM_ROOM_ID = "com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity.PARAM_ROOM_ID";
    protected static final String PARAM_MIND = "com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity.PARAM_MIND";
    protected static final String PARAM_ITEM_INTO = "com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity.PARAM_ITEM_INTO";
    protected static final String PARAM_BG_SRC = "com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity.PARAM_BG_SRC";
    /**
     * Indexed by the parsed level icon type in initLevel; index 0 is also the fallback icon.
     */
    protected static final int[] levelIconRes = new int[]{R.drawable.icon_level_0, R.drawable.icon_level_1, R.drawable.icon_level_2, R.drawable.icon_level_3, R.drawable.icon_level_4};
    @Inject CallVoiceManager callManager;
    /**
     * Created in setUpData and shared with callManager; most methods below dereference it and its
     * room entity without null checks.
     */
    CallModel callModel;
    protected RadioThankGiftWindow thankGiftWindow;
    protected ChatGiftWindow chatGiftWindow;
    protected Dialog smallDialog;
    protected int newMessageCount = 0;
    /**
     * Banner queue that RadioMessageHandler reads and trims; the last entry is always the next one
     * shown.
     */
    protected List<AudienceRadioMessage> messageList = new ArrayList<>();
    /**
     * Makes toEndActivity open the end page only once, however many end events arrive.
     */
    private boolean endRequested = false;
    protected boolean autoScrollEnabled = true;
    /**
     * Set to null in onDestroy, so any post made after destruction would have to check for null
     * first.
     */
    protected Handler messageHandler = new RadioMessageHandler(this);
    /**
     * Elapsed-second counter that subclasses send as the time node of outgoing messages.
     */
    protected int currentSecond = 0;
    /**
     * These flags let updateTopBackground and updateBottomBackground act only when src changes
     * between zero and non-zero.
     */
    private boolean topAnimating = false;
    private boolean bottomAnimating = false;

    @Inject RadioPresenter radioPresenter;
    @Inject Bus ottoBus;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void radioDestroy(RadioDestroyEvent event) {
        // The call is ended before the screen closes, so the voice session does not outlive it.
        callManager.endCall();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageEvent(@NonNull MessageEvent event) {
        handleSendMessage(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callStateChange(CallStateChangeEvent event) {
        Log.i(LOG_TAG, "callStateChange() called with: " + "state = [" + callManager.getCallState() + "]");
        // Call-state changes reach the subclass only while an account is logged in.
        if (!Account.getInstance().getLoginBean().isLogout()) {
            onCallStateChanged(callManager.getCallState());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftListDialogShow(RadioGiftClickEvent event){
        // Opens the leaderboard page in the web container and passes the current uid in the
        // "params" bundle.
        Intent intent = new Intent(this, NetworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid", Account.getInstance().getUid());
        intent.putExtra("bundleUrl", NetworkBase.getWeexDomain()+ "html/we/v3/dist/views/leaderboard/leaderboard.js");
        intent.putExtra("params", bundle);
        startActivity(intent);
    }

    protected void onVoicePermissionGranted() {
    }

    @Override
    protected void setUpView() {
        // Finishing the previous room screen first means two rooms are not left open; onDestroy
        // later clears the pointer only if it still refers to that screen.
        if (lastActivity != null) {
            lastActivity.finish();
        }
        lastActivity = this;
        // Injection must happen before registering, because the subscriber methods use callManager
        // and radioPresenter.
        getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
        // Record permission is requested only in call mode, and only when the subclass reports
        // that it is missing.
        if (!hasRecordPermission() && isCallMode()) {
            grant(Manifest.permission.RECORD_AUDIO, result -> {
                // A result of -1 shows the permission dialog and finishes the screen 10 s later;
                // results 0 and 1 both call onVoicePermissionGranted. All three branches act only
                // on API 23 and above.
                if (result == -1) {
                    Log.i(LOG_TAG, "No voice permissions ");
                    if (Build.VERSION.SDK_INT >= 23) {
                        ToastUtils.show("");
                        PermissionUtils.showPermissionDialog(BaseRadioLiveActivity.this,R.string.permission_content_call_voice);
                        HandlerUtils.postDelayed(BaseRadioLiveActivity.this::finish, 10000L);
                    }
                } else if (result == 0) {
                    Log.i(LOG_TAG, "has voice permissions ");
                    if (Build.VERSION.SDK_INT >= 23) {
                        onVoicePermissionGranted();
                    }
                } else if (result == 1) {
                    Log.i(LOG_TAG, "has voice permissions ");
                    if (Build.VERSION.SDK_INT >= 23) {
                        onVoicePermissionGranted();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftPurchaseSuccessEvent(@NonNull GiftPurchaseSuccessEvent event) {
        Log.i(LOG_TAG, "onGiftPurchaseSuccessEvent() called with: " + "event = [" + event.toString() + "]");
        handleGiftPurchase(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThankGiftPurchaseSuccessEvent(@NonNull ThankGiftPurchaseSuccessEvent event) {
        Log.i(LOG_TAG, "onThankGiftPurchaseSuccessEvent() called with: " + "event = [" + event.toString() + "]");
        handleThankGiftPurchase(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiveGiftShowEvent(@NonNull GiveGiftShowEvent event) {
        // A type of "1" goes to handleGiveGift; any other type, null included, goes to the preview
        // handler.
        if ("1".equals(event.getType())) {
            handleGiveGift(event);
        } else {
            handleGiveGiftPreview(event);
        }
    }

    protected void showGiftWindow(View view) {
        // The window is built once, with the room's server uid and log id as they stand at that
        // moment, and is then reused.
        if (chatGiftWindow == null) {
            chatGiftWindow = new ChatGiftWindow(this, callModel.getRadioRoomEntity().getServerUid(), buildRoomInfoJson(), callModel.getRadioRoomEntity().getLogId());
        }
        chatGiftWindow.show(view);
    }

    protected void showThankGiftWindow(View view, String uid) {
        // The window is rebuilt whenever the recipient changes: thanking uid A and then uid B
        // creates a new window for B. uid must be non-null, because equals is called on it.
        if (thankGiftWindow == null || !uid.equals(thankGiftWindow.getUid())) {
            thankGiftWindow = new RadioThankGiftWindow(this, uid, buildRoomInfoJson(), callModel.getRadioRoomEntity().getLogId());
        }
        thankGiftWindow.show(view);
    }

    protected String buildRoomInfoJson(){
        // Produces {"roomId":…,"logId":…}; putOpt skips null values, so a missing id is left out
        // rather than written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("roomId", callModel.getRoomId());
            jsonObject.putOpt("logId", callModel.getRadioRoomEntity().getLogId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void initLevel(Context context, LinearLayout linearVipLabel, RadioRoomEntity.ListenerInfo listenerInfo) {
        // A level icon type below 1 hides the label. Types 1 to 4 with a positive count draw that
        // many icons of that level; for example, type 2 with count 3 draws three icon_level_2. Any
        // other case falls back to five level-0 icons; for example, type 7 draws five
        // icon_level_0.
        int levelIcoType = ParseUtils.parseInt(listenerInfo.getLevelIcoType());
        if (levelIcoType < 1) {
            linearVipLabel.setVisibility(View.GONE);
        } else {
            linearVipLabel.setVisibility(View.VISIBLE);
            int icoNum = ParseUtils.parseInt(listenerInfo.getLevelIcoNum());
            //noinspection ConstantConditions
            if (icoNum > 0 && levelIcoType >= 0 && levelIcoType < levelIconRes.length) {
                buildRating(context, linearVipLabel, levelIconRes[levelIcoType], icoNum);
            } else {
                buildRating(context, linearVipLabel, levelIconRes[0], 5);
            }
        }
    }

    @Override
    public void buildRating(Context context, LinearLayout parentLayout, @DrawableRes int iconResId, int num) {
        // When parentLayout is null, the icon is 0 or num is not positive, existing children are
        // left as they are. Otherwise the layout is cleared and num icons are inflated, and every
        // icon after the first gets a start margin so the spacing falls only between icons.
        if (parentLayout != null && iconResId != 0 && num > 0) {
            parentLayout.removeAllViews();
            for (int i = 0; i < num; i++) {
                ImageView level = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_listener_rating, parentLayout, false);
                if (i != 0) {
                    LinearLayout.LayoutParams ratingLayoutParams = (LinearLayout.LayoutParams) level.getLayoutParams();
                    ratingLayoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.fragment_listener_vip_label_margin_start), 0, 0, 0);
                    level.setLayoutParams(ratingLayoutParams);
                }
                level.setImageResource(iconResId);
                parentLayout.addView(level);
            }
        }
    }

    @Override
    protected void setUpData() {
        // The model is handed to callManager here, before the subclasses' setUpData fills in the
        // room id and the room entity.
        callModel = new CallModel();
        callManager.setCallModel(callModel);
        callModel.setRadio(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toEndActivity(ToEndActivityEvent event) {
        Log.d(LOG_TAG, "toEndActivity() called with: " + "event = [" + event + "]");
        if (endRequested) {
            return;
        }
        endRequested = true;
        Intent intent = new Intent(this, NetworkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("logId", callModel.getRadioRoomEntity().getLogId());
        // type is "0" in call mode and "1" otherwise. The generic replay-end page is used outside
        // call mode and for any role that has no case below.
        bundle.putString("type", isCallMode() ? "0" : "1");
        String path = "html/we/v3/dist/views/live/live-replay-end.js";
        if (isCallMode()) {
            switch (getCharacter()) {
                case AUDIENCE:
                    path = "html/we/v3/dist/views/live/live-replay-end-audience.js";
                    break;
                case TALKER:
                    path = "html/we/v3/dist/views/live/live-replay-end-talker-1.js";
                    break;
                case LISTENER:
                    path = "html/we/v3/dist/views/live/live-replay-end-listener.js";
                    break;
                default:
                    break;
            }
        }
        intent.putExtra("bundleUrl", NetworkBase.getWeexDomain() + path);
        intent.putExtra("params", bundle);
        startActivity(intent);
    }

    protected void playEnterAnimation(View targetView, boolean fillAfter) {
        // Clearing first makes the animation restart from its beginning; fillAfter decides whether
        // the view keeps the final frame.
        targetView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.radio_audience_enter);
        animation.setFillAfter(fillAfter);
        targetView.setAnimation(animation);
        targetView.startAnimation(animation);
    }

    protected void playEnterLeaveAnimation(View targetView, boolean fillAfter) {
        targetView.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.radio_audience_enter_leave);
        animation.setFillAfter(fillAfter);
        targetView.setAnimation(animation);
        targetView.startAnimation(animation);
    }

    protected void toggleFrameAnimation(ImageView targetView, boolean start) {
        // The cast expects the view's drawable to be an AnimationDrawable; a null drawable is
        // simply ignored.
        AnimationDrawable animationDrawable = (AnimationDrawable) targetView.getDrawable();
        if (animationDrawable != null) {
            if (start) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }

    protected void updateTopBackground(ImageView topView, String src, ImageView container) {
        // src is parsed as an int. Zero stops and hides the frame animation and sets a transparent
        // container; any other value starts it on the dt_sy_bg background. Because of the flag,
        // repeating the same kind of value does nothing.
        if (ParseUtils.parseInt(src) == 0) {
            if (topAnimating) {
                topAnimating = false;
                toggleFrameAnimation(topView, false);
                topView.setVisibility(View.GONE);
                container.setImageResource(R.drawable.trans);
            }

        } else {//src 非 0 时播放边框动画
            if (!topAnimating) {
                topAnimating = true;
                toggleFrameAnimation(topView, true);
                topView.setVisibility(View.VISIBLE);
                container.setImageResource(R.drawable.dt_sy_bg);
            }
        }
    }
    /**
     * Same switching as updateTopBackground, applied to the bottom views and using its own flag.
     */
    protected void updateBottomBackground(ImageView btmView, String src, ImageView container) {
        if (ParseUtils.parseInt(src) == 0) {
            if (bottomAnimating) {
                bottomAnimating = false;
                toggleFrameAnimation(btmView, false);
                btmView.setVisibility(View.GONE);
                container.setImageResource(R.drawable.trans);
            }

        } else {//src 非 0 时播放边框动画
            if (!bottomAnimating) {
                bottomAnimating = true;
                toggleFrameAnimation(btmView, true);
                btmView.setVisibility(View.VISIBLE);
                container.setImageResource(R.drawable.dt_sy_bg);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on while the room is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Passing a null token removes every pending message, so no delayed banner step runs
            // against a destroyed screen.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        // The static pointer is cleared only if it still refers to this screen, so a newer room
        // that has already replaced it stays recorded.
        if (lastActivity != null && lastActivity == this) {
            lastActivity = null;
        }
        radioPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the subclass's exit rules instead of finishing directly.
        onExitRequested();
    }

    public void showLiveSmallDialog(Context context,String roomId) {
        // Only on the first call ("radio_first_small" defaults to true) a dialog offers to leave
        // or to keep listening in a small window. Both buttons post a SmallLiveEvent and finish,
        // with the small flag false or true; confirming also stores "radio_small_enable" as true.
        if (SharePref.getInstance().getBoolean("radio_first_small", true)) {
            SharePref.getInstance().setBoolean("radio_first_small", false);
            if (smallDialog != null && smallDialog.isShowing()) {
                smallDialog.dismiss();
            }
            smallDialog = DialogHelper.createLayoutDialog(context, R.layout.dialog_radio_live_small);
            smallDialog.setCancelable(true);
            smallDialog.setCanceledOnTouchOutside(true);
            smallDialog.findViewById(R.id.iv_close).setOnClickListener((v) -> {
                smallDialog.dismiss();
            });
            smallDialog.findViewById(R.id.tv_exit).setOnClickListener((v) -> {
                smallDialog.dismiss();
                EventBus.getDefault().post(new SmallLiveEvent(isCallMode(), callModel, roomId,false));
                finish();
            });
            smallDialog.findViewById(R.id.tv_confirm).setOnClickListener((v) -> {
                smallDialog.dismiss();
                SharePref.getInstance().setBoolean("radio_small_enable", true);
                EventBus.getDefault().post(new SmallLiveEvent(isCallMode(), callModel, roomId,true));
                finish();
            });
            smallDialog.show();
        } else {
            // Later calls skip the dialog. If small mode was never enabled, call mode either
            // finishes at state 0 or ends the call first, and other modes post a SmallLiveEvent
            // with false; once small mode is enabled, an event with true is posted. Every path
            // that does not return reaches finish below.
            if (!SharePref.getInstance().getBoolean("radio_small_enable", false)) {
                if (isCallMode()) {
                    if (callManager.getCallState() == 0) {
                        finish();
                        return;
                    } else {
                        callManager.endCall();
                    }
                } else {
                    EventBus.getDefault().post(new SmallLiveEvent(isCallMode(), callModel, roomId,false));
                }
            } else {
                EventBus.getDefault().post(new SmallLiveEvent(isCallMode(), callModel, roomId,true));
            }
            finish();
        }
    }

    protected Message createMessage(int what, Object obj) {
        // Builds a new Message rather than taking one from the pool; what 0 uses it to carry the
        // message being shown.
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        return msg;
    }

    protected abstract CHARACTER getCharacter();

    protected abstract void sendRadioMessage(String message, String messageType,
                                             String picUrl, String giftName,
                                             String goldCount, String giftType, String toUid,
                                             String isEncourage, String timeNode);

    protected abstract void handleThankGiftPurchase(@NonNull ThankGiftPurchaseSuccessEvent event);

    protected abstract void showMessage(AudienceRadioMessage message);

    protected abstract void handleGiveGiftPreview(@NonNull GiveGiftShowEvent event);

    protected abstract void handleGiveGift(@NonNull GiveGiftShowEvent event);

    protected abstract void handleSendMessage(@NonNull MessageEvent event);

    protected abstract boolean isCallMode();

    protected abstract boolean hasRecordPermission();

    protected abstract void handleGiftPurchase(@NonNull GiftPurchaseSuccessEvent event);

    protected abstract void onCallStateChanged(int state);

    protected abstract void onExitRequested();

    protected abstract AudienceRadioMessage getCurrentMessage();

    protected abstract void onRadioReady();

    protected abstract void hideTopBanner();

    protected abstract void hideBottomBanner();

    protected abstract void hideGiftBanner();

    /**
     * Role of the current user in the room; toEndActivity picks its end page from it.
     */
    public enum CHARACTER {
        LISTENER(0),
        TALKER(1),
        AUDIENCE(2);

        CHARACTER(int code) {
        }
    }

    /**
     * The activity is held weakly, so delayed messages do not keep a destroyed screen alive; the
     * handler returns early once the activity is gone.
     */
    protected static class RadioMessageHandler extends Handler {
        private WeakReference<BaseRadioLiveActivity> activityRef;

        public RadioMessageHandler(BaseRadioLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            BaseRadioLiveActivity activity = activityRef.get();
            switch (msg.what) {
                // what 0 fires 5 s after a message is shown. It drops that message, then shows the
                // newest remaining one and reschedules itself, or posts 5 when the list is empty.
                // For example, with [A, B] and B shown, B is removed after 5 s, A is shown, and
                // the next 0 follows in 5 s.
                case 0:
                    AudienceRadioMessage message = (AudienceRadioMessage) msg.obj;
                    if (activity.messageList.contains(message)) {
                        activity.messageList.remove(message);
                    }
                    if (activity.messageList.size() == 0) {
                        removeMessages(5);
                        sendEmptyMessage(5);
                    } else {
                        message = activity.messageList.get(activity.messageList.size() - 1);
                        activity.showMessage(message);
                        sendMessageDelayed(activity.createMessage(0, message), 5000);
                    }
                    break;
                case 1:
                    activity.onRadioReady();
                    break;
                case 2:
                    // Removing a pending 4 before posting keeps only one 4 queued: what 2 delays
                    // it by 2 s, while what 3 posts it at once.
                    removeMessages(4);
                    sendEmptyMessageDelayed(4, 2000);
                    break;
                case 3:
                    removeMessages(4);
                    sendEmptyMessage(4);

                    break;
                case 4:
                    // Skips ahead: it removes the current message, cancels the pending 0, and
                    // either shows the newest remaining message on a fresh 5 s timer or posts 5
                    // when nothing is left.
                    activity.messageList.remove(activity.getCurrentMessage());
                    if (activity.messageList.isEmpty()) {
                        removeMessages(0);
                        sendEmptyMessage(5);
                        break;
                    }
                    message = activity.messageList.get(activity.messageList.size() - 1);
                    activity.showMessage(message);
                    removeMessages(0);
                    sendMessageDelayed(activity.createMessage(0, message), 5000);
                    break;
                case 5:
                    // Two hide chains: 5 hides the top banner and 500 ms later 7 hides the gift
                    // banner; 6 hides the bottom banner and 500 ms later 1 calls onRadioReady.
                    activity.hideTopBanner();
                    removeMessages(7);
                    sendEmptyMessageDelayed(7, 500);
                    break;
                case 6:
                    activity.hideBottomBanner();
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 500);
                    break;
                case 7:
                    activity.hideGiftBanner();
                    break;
                default:
                    break;
            }
        }
    }
}
