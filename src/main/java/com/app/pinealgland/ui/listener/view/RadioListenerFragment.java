/*
 * Runs the radio listing screen: a pull-to-refresh list filled first from an in-memory cache and
 * then by the presenter, plus a draggable floating card that stands for a minimized live room. The
 * card, the ExoPlayer instance and the voice manager are driven mostly by EventBus events posted
 * on the main thread. They share the state isAudience, isSmallLive, callModel, player and
 * needPrepare. A one-second CountDownTimer posts SeekBarProgressEvent with the player position,
 * and this fragment subscribes to that event to show remaining time on the card. initView must
 * bind views, inject, register with EventBus and attach the presenter before anything else runs,
 * and onDestroy undoes each of these.
 */
package com.app.pinealgland.ui.listener.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.app.pinealgland.R;
import com.app.pinealgland.activity.SpecialDetailsActivity;
import com.app.pinealgland.data.entity.RadioHomePageEntity;
import com.app.pinealgland.data.entity.RadioLivingListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackMoreListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackRecommendListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackRecommendMoreListEntity;
import com.app.pinealgland.event.LiveDownTimerEndEvent;
import com.app.pinealgland.event.LiveDownTimerEvent;
import com.app.pinealgland.event.LiveInteractiveEndEvent;
import com.app.pinealgland.event.LiveNotInteractiveEvent;
import com.app.pinealgland.event.SmallLiveEvent;
import com.app.pinealgland.event.CancelSmallLiveEvent;
import com.app.pinealgland.event.GoneSmallLiveEvent;
import com.app.pinealgland.event.StopRadioLiveEvent;
import com.app.pinealgland.event.MessageEvent;
import com.app.pinealgland.event.SeekBarProgressEvent;
import com.app.pinealgland.event.PausePlayEvent;
import com.app.pinealgland.event.PlaybackUrlEvent;
import com.app.pinealgland.event.ResumePlayEvent;
import com.app.pinealgland.event.SeekPlaybackEvent;
import com.app.pinealgland.event.SmallLiveStateEvent;
import com.app.pinealgland.event.RefreshListEvent;
import com.app.pinealgland.event.SelectTopicCancelEvent;
import com.app.pinealgland.event.SelectTopicSuccessEvent;
import com.app.pinealgland.event.ToEndActivityEvent;
import com.app.pinealgland.event.ToSecondaryEvent;
import com.app.pinealgland.event.VolumeEvent;
import com.app.pinealgland.global.Account.Account;
import com.app.pinealgland.injection.util.DimenUtils;
import com.app.pinealgland.injection.util.InjectionHelper;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.model.CallModel;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.core.RBaseFragment;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;
import com.app.pinealgland.ui.base.widgets.pull.layoutmanager.CustomLineaLayoutManagerEx;
import com.app.pinealgland.ui.listener.binder.PlaybackListItemViewBinder;
import com.app.pinealgland.ui.listener.binder.PlaybackListMoreItemViewBinder;
import com.app.pinealgland.ui.listener.binder.PlaybackRecommendListItemViewBinder;
import com.app.pinealgland.ui.listener.binder.PlaybackRecommendListMoreItemViewBinder;
import com.app.pinealgland.ui.listener.binder.RadioLivingItemViewBinder;
import com.app.pinealgland.ui.listener.presenter.MockListenerListActivityPresenter;
import com.app.pinealgland.ui.listener.presenter.RadioListenerPresenter;
import com.app.pinealgland.ui.songYu.call.voice.CallVoiceManager;
import com.app.pinealgland.ui.songYu.radio.RadioEventListener;
import com.app.pinealgland.ui.songYu.radio.view.AudienceRadioLiveActivity;
import com.app.pinealgland.ui.songYu.radio.view.RadioAllTopicActivity;
import com.app.pinealgland.ui.songYu.radio.view.RadioPlaybackActivity;
import com.app.pinealgland.ui.songYu.radio.view.TalkerRadioLiveActivity;
import com.app.pinealgland.weex.NetworkActivity;
import com.app.pinealgland.weex.WeexConfig;
import com.base.pinealagland.ui.DialogCallback;
import com.base.pinealagland.ui.DialogHelper;
import com.base.pinealagland.ui.PicUtils;
import com.base.pinealagland.ui.core.ScreenUtils;
import com.base.pinealagland.util.ParseUtils;
import com.base.pinealagland.util.TimeUtils;
import com.base.pinealagland.util.color.ColorHelper;
import com.base.pinealagland.util.file.SharePref;
import com.base.pinealagland.util.toast.ToastUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelections;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.tencent.mars.xlog.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's ListenerView and as the RadioEventListener for list clicks. It also
 * receives callbacks from the player it creates and from that player's track selector.
 */
public class RadioListenerFragment extends RBaseFragment implements ListenerView, RadioEventListener, ExoPlayer.EventListener, TrackSelector.EventListener<MappingTrackSelector.MappedTrackInfo> {
    public static final String TAG = RadioListenerFragment.class.getSimpleName();

    public static RadioListenerFragment newInstance() {
        return new RadioListenerFragment();
    }

    /**
     * Injected in initView through the host activity's component, so it is null until then.
     */
    @Inject
    RadioListenerPresenter presenter;
    @Inject
    CallVoiceManager callVoiceManager;

    @BindView(R.id.cv_live_down_time)
    CardView cvLiveDownTime;
    /**
     * Clamped bounds of the floating card, recomputed on every ACTION_MOVE and applied with
     * View.layout.
     */
    int playerLeft;
    int playerRight;
    int playerTop;
    int playerBottom;
    /**
     * Raw pointer position at the previous touch event; refreshed after each move, so every move
     * is measured from the last one rather than from the first touch.
     */
    int rawDownX;
    int rawDownY;
    @BindView(R.id.iv_live_down_time_bg)
    ImageView ivLiveDownTimeBg;
    @BindView(R.id.iv_live_down_time_end)
    ImageView ivLiveDownTimeEnd;
    /**
     * Raw pointer position at ACTION_DOWN; it stays fixed for the whole gesture and is the base
     * for the totalMove sums.
     */
    int downX;
    int downY;
    /**
     * Sum, over all move events, of the absolute distance from the down point, so it grows faster
     * than the real displacement; ACTION_UP compares it with 20 px to tell a drag from a tap.
     */
    int totalMoveX;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    int totalMoveY;
    private Unbinder unbinder;
    @BindView(R.id.pullRecycler)
    PullRecyclerExtends pullRecycler;
    /**
     * Role in the current or last live room; it chooses how a pause is handled and which activity
     * a reopen starts.
     */
    private boolean isAudience;
    /**
     * True while the card stands for a running minimized room; each teardown path clears it before
     * resetting.
     */
    private boolean isSmallLive;
    /**
     * Set by SmallLiveEvent and null until the first one arrives; the reopen intents and the end
     * page read the room entity and ids from it.
     */
    private CallModel callModel;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_live_down_time)
    TextView tvLiveDownTime;
    @BindView(R.id.tv_live_down_time_title)
    TextView tvLiveDownTimeTitle;
    @BindView(R.id.tv_radio_new)
    TextView tvRadioNew;
    @BindView(R.id.tv_radio_recommend)
    TextView tvRadioRecommend;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Shared by the HLS, extractor and chunk sources; DASH and SmoothStreaming manifests are
     * loaded through a separate factory built with false.
     */
    private DataSource.Factory dataSourceFactory;
    private SimpleExoPlayer player;
    private MappingTrackSelector trackSelector;
    /**
     * True whenever the player has no usable media source: after it is created, after playback
     * ends and after an error. preparePlayer only loads a URI while this is set.
     */
    private boolean needPrepare;
    /**
     * Holds the id of the tab view currently selected; a tap on that same tab scrolls to top
     * instead of reloading.
     */
    private int selectedTabId = R.id.tv_radio_recommend;
    /**
     * Handed to every media source as its event listener; releasePlayer sets it to null.
     */
    private InjectionHelper eventListener;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_listener2;
    }

    @SuppressWarnings("all")
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before any helper below touches them, and injection must run before
        // presenter is used. The cast requires the host activity to be an RBaseActivity.
        unbinder = ButterKnife.bind(this, rootView);
        ((RBaseActivity) getActivity()).getActivityComponent().inject(this);
        EventBus.getDefault().register(this);
        presenter.attachView(this);

        dataSourceFactory = SpecialDetailsActivity.buildDataSourceFactory(true);

        // Order matters: initRecycler registers the item binders that loadLocalCache's objects
        // need, and autoRefresh then replaces the cached rows with fresh data.
        showTipsIfNeeded();
        initFirstDialog();
        initRecycler();
        loadLocalCache();
        presenter.autoRefresh();
    }

    /**
     * 初始化首次弹框提示
     */
    public void initFirstDialog() {
        // The key is written only when the user confirms, so the dialog comes back each time the
        // view is built until the button is pressed.
        boolean isFirst = SharePref.getInstance().getBoolean("first_radio");
        if (!isFirst) {
            DialogHelper.createDialog(getActivity()
                    , R.drawable.radio_first_dialog
                    , R.string.first_radio_title
                    , R.string.first_radio_content
                    , R.string.iknow
                    , new DialogCallback() {
                        @Override
                        public void onConfirm() {
                            SharePref.getInstance().setBoolean("first_radio", true);
                        }
                    }).show();
        }
    }

    /**
     * One of these five tips is picked at random each time the view is built.
     */
    private String[] tipTexts = {"提倡绿色文明倾诉，不得传播色情、违法和造谣信息"
            , "倾诉过程中请勿透露姓名、联系方式等私人信息"
            , "您每月有4次免费连线机会，每次最长可倾诉15分钟"
            , "连线前选择安静的环境并佩戴耳机能有效降低噪音"
            , "公开电台订单为免费订单，以电台倾诉对全平台公开"};


    /**
     * Turns the current time into a string that showTipsIfNeeded parses as an int and compares
     * with the stored value.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());

    /**
     * 检查显示提示
     */
    private void showTipsIfNeeded() {
        // Math.random() is in [0,1), so the index is 0 to 4 and never reaches the array length;
        // for example 0.93 * 5 = 4.65 truncates to 4.
        tvTips.setText(tipTexts[(int) ((tipTexts.length) * Math.random())]);
        long now = System.currentTimeMillis();
        int day = ParseUtils.parseInt(com.coco.base.utils.TimeUtils.millis2String(now, dateFormat));
        int showDay = SharePref.getInstance().getInt("show_radio_tips_time");
        // A stored 0 or a changed value forces the bar visible and records the new value.
        // Otherwise the user's hide flag, which defaults to true, decides. Trace: the user hides
        // on value A, so the flag becomes false. On value B the bar shows and B is stored. The
        // next build with B still reads the false flag and hides it.
        if (showDay == 0 || day != showDay) {
            SharePref.getInstance().setInt("show_radio_tips_time", day);
            llTips.setVisibility(View.VISIBLE);
        } else {
            llTips.setVisibility(SharePref.getInstance().getBoolean("show_radio_tips", true) ? View.VISIBLE : View.GONE);
        }
    }


    private void initRecycler() {
        final CustomLineaLayoutManagerEx manager = new CustomLineaLayoutManagerEx(getActivity());

        pullRecycler.setLayoutManager(manager);
        // Each row class in dataSet must have a binder registered here, or the adapter can't show
        // it. Every binder receives this fragment.
        pullRecycler.adapter.register(RadioPlaybackMoreListEntity.class, new PlaybackListMoreItemViewBinder(this));
        pullRecycler.adapter.register(RadioPlaybackListEntity.class, new PlaybackListItemViewBinder(this));
        pullRecycler.adapter.register(RadioLivingListEntity.class, new RadioLivingItemViewBinder(this));
        pullRecycler.adapter.register(RadioPlaybackRecommendMoreListEntity.class, new PlaybackRecommendListMoreItemViewBinder(this));
        pullRecycler.adapter.register(RadioPlaybackRecommendListEntity.class, new PlaybackRecommendListItemViewBinder(this));
        pullRecycler.enableLoadMore(true);
        // Footer layout shown once the list reports there is no more data.
        pullRecycler.setFooterbinder(R.layout.widget_pull_to_refresh_no_more_data_radio, null);
        // The presenter handles both pull-to-refresh and load-more callbacks.
        pullRecycler.setRefreshListener(presenter);
    }


    private void loadLocalCache() {
        // The list is cleared first, so a missing or empty cache entry leaves it empty with no
        // footer until the presenter's refresh fills it.
        pullRecycler.dataSet.clear();
        String k = MockListenerListActivityPresenter.buildLocalJSONKey(1001, 1);
        if (MockListenerListActivityPresenter.mLruCache.get(k) != null && MockListenerListActivityPresenter.mLruCache.get(k).size() != 0) {
            for (Object object : MockListenerListActivityPresenter.mLruCache.get(k)) {
                pullRecycler.dataSet.add(object);
            }
            // The cached objects are copied one by one, so later refreshes that change dataSet
            // don't touch the cached list itself.
            presenter.notifyAdapter();
            pullRecycler.loadDefaultFooter();//加载默认的FOOTER
        }
    }

    public void smoothToTop() {
        // pullRecycler is null before binding and again after unbind in onDestroy, when
        // ButterKnife clears bound fields.
        if (pullRecycler != null) {
            pullRecycler.smoothToTop();
        }
    }

    @Override
    public void setOnlineNum(String onlineNum) {
        // The count isn't shown here; it is only stored in preferences under "radio_online_num".
        SharePref.getInstance().saveString("radio_online_num", onlineNum);
    }

    @Override
    public void setFocusLivingData(RadioHomePageEntity.FocusLivingData focusLivingData) {
    }


    //接收直播中消息
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void receivedMessageEvent(MessageEvent event) {
        // Comments are queued only while the card is shown, onto the list held by callModel's room
        // entity, so the reopened room has messages that came in while minimized.
        if (cvLiveDownTime.getVisibility() == View.VISIBLE
                && callModel.getRadioRoomEntity() != null) {
            callModel.getRadioRoomEntity().getSmallCommentList().add(event.getComment());
        }
    }

    //收到显示小直播间的消息
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void showSmallLive(SmallLiveEvent event) {
        // The role, model and flag are stored before branching. A non-small event then stops
        // playback and voice through resetLiveState.
        isAudience = event.isAudience();
        callModel = event.getCallModel();
        isSmallLive = event.isSmallLive();
        if (!event.isSmallLive()) {
            resetLiveState(new SmallLiveStateEvent(false, event.isAudience()));
        } else {
            cvLiveDownTime.setVisibility(View.VISIBLE);
            tvLiveDownTime.setVisibility(View.VISIBLE);
            ivLiveDownTimeEnd.setVisibility(View.GONE);
            tvLiveDownTimeTitle.setText(R.string.radio_small_live_down_time);
            if (callModel.getRadioRoomEntity() != null) {
                if (event.isAudience()) {
                    // An audience member sees the stored progress in seconds. The host sees total
                    // time minus progress: time "900" with progress 300000 ms gives 900 - 300 =
                    // 600 s. The host branch throws NumberFormatException if getTime() is not a
                    // decimal integer.
                    tvLiveDownTime.setText(TimeUtils.convertTime_M(callModel.getRadioRoomEntity().getSeekBarProgress() / 1000L));
                } else {
                    tvLiveDownTime.setText(TimeUtils.convertTime_M(Integer.parseInt(callModel.getRadioRoomEntity().getTime()) - callModel.getRadioRoomEntity().getSeekBarProgress() / 1000L));
                }
            }
            PicUtils.loadPic(ivLiveDownTimeBg, event.getBgUrl());
            if (getActivity() != null) {
                // Keeps the screen awake while the minimized room is shown; getActivity() is null
                // when the fragment is detached.
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    //更新小直播间倒计时
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void liveDownTimer(LiveDownTimerEvent event) {
        // Updates only while the card is shown and no drag is under way; 125000 ms left is shown
        // as convertTime_M(125).
        if (cvLiveDownTime.getVisibility() == View.VISIBLE && !isDragging) {
            tvLiveDownTime.setText(TimeUtils.convertTime_M(event.getMillisUntilFinished() / 1000L));
        }
    }

    //进度条结束
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void liveDownTimerEnd(LiveDownTimerEndEvent event) {
        // Same guards as the countdown update; it shows the zero-time string when the countdown
        // ends.
        if (cvLiveDownTime.getVisibility() == View.VISIBLE&&!isDragging) {
            tvLiveDownTime.setText(R.string.radio_live_zero);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void liveNotInteractive(LiveNotInteractiveEvent event) {
        // All three end events go through hideSmallLive, which acts only once per live because it
        // clears isSmallLive.
        hideSmallLive();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void liveNotInteractiveEnd(LiveInteractiveEndEvent event) {
        hideSmallLive();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void toEndActivity(ToEndActivityEvent event) {
        hideSmallLive();
    }

    /**
     * The card stays visible but switches to the end title and icon; onClick reads that title to
     * open the end page instead of reopening the room.
     */
    private void hideSmallLive() {
        if (isSmallLive) {
            tvLiveDownTimeTitle.setText(R.string.radio_small_live_end);
            tvLiveDownTime.setVisibility(View.GONE);
            ivLiveDownTimeEnd.setVisibility(View.VISIBLE);
            isSmallLive = false;
            resetLiveState(new SmallLiveStateEvent(false, isAudience));
        }
    }

    /**
     * Delivered on the posting thread, since no thread mode is given, and it does nothing.
     */
    @Subscribe
    public void refreshVolume(VolumeEvent event) {
    }

    //更新小直播间剩余播放时间
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void changeSeekBarProgress(SeekBarProgressEvent event) {
        // Fed once a second by LiveCountDownTimer. Remaining ms = duration - progress, so duration
        // 600000 with progress 150000 shows 450 s. If getDuration throws, time stays 0 and zero is
        // shown.
        if (cvLiveDownTime.getVisibility() == View.VISIBLE
                && !isDragging
                && player != null) {
            int time = 0;
            try {
                time = (int) (player.getDuration() - event.getProgress());
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "changeSeekBarProgress() called with: Exception = [" + e.getMessage() + "]");
            }
            tvLiveDownTime.setText(TimeUtils.convertTime_M(time / 1000L));
        }
    }


    //开始播放
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void startPlayVoice(PlaybackUrlEvent event) {
        Log.i(TAG, "startPlayVoice() called with: url = [" + event.getUrl() + "]");
        // A null or empty URL is ignored. The timer is restarted from its full length before
        // preparing.
        if (!TextUtils.isEmpty(event.getUrl())) {
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            // preparePlayer loads this URI only while needPrepare is set, so a second URL sent to
            // a prepared player has no effect until it ends, fails or is released.
            preparePlayer(Uri.parse(event.getUrl()));
        }
    }

    //暂停时 暂停播放声音
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void pausePlayVoice(PausePlayEvent event) {
        Log.i(TAG, "pausePlayVoice:");
        // For an audience member a pause tears the whole small live down. For the host only the
        // timer and player pause.
        if (isAudience) {
            //听众关闭连线 暂停挂断
            cancelSmallLive(null);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (player != null) {
                player.setPlayWhenReady(false);
                if (callModel != null && callModel.getRadioRoomEntity() != null) {
                    // The host's position is saved to the room entity so a later reopen or
                    // SmallLiveEvent can start from it.
                    callModel.getRadioRoomEntity().setSeekBarProgress((int) player.getCurrentPosition());
                }
            }
        }
    }

    //停止播放直播
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void stopRadioLive(StopRadioLiveEvent event) {
        Log.i(TAG, "stopRadioLive:");
        // Only the audience case acts: it hides the card and stops the voice call, and it leaves
        // the player alone.
        if (isAudience) {
            //听众关闭连线 暂停挂断
            isSmallLive = false;
            cvLiveDownTime.setVisibility(View.GONE);
            callVoiceManager.stopVoice();
        }
    }

    //恢复播放直播
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void resumePlayVoice(ResumePlayEvent event) {
        Log.i(TAG, "resumePlayVoice:");
        // Only the host resumes, and only if a player still exists.
        if (!isAudience && player != null) {
            //主持人暂停播放 恢复时也恢复播放
            player.setPlayWhenReady(true);
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }

    //跳转播放进度
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void seekToPlayVoice(SeekPlaybackEvent event) {
        Log.i(TAG, "seekToPlayVoice: event.getProgress() [" + event.getProgress() + "]");
        // Works for either role as long as a player exists: seeking also resumes playback and
        // restarts the one-second ticks.
        if (player != null) {
            player.setPlayWhenReady(true);
            player.seekTo(event.getProgress());
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }

    protected void stopMediaPlayer() {
        Log.i(TAG, "stopMediaPlayer: player = [" + player + "]");
        // Ticks stop before the player is released. A later preparePlayer builds a fresh player,
        // which sets needPrepare again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        releasePlayer();
    }

    /**
     * Created when the fragment is constructed and bound to that thread's Looper; the track
     * selector and media sources report through it.
     */
    private Handler handler = new Handler();
    /**
     * Kept for the fragment's lifetime, so every player that is rebuilt reuses the same meter.
     */
    private final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /**
     * The player is built lazily with no DRM session manager and set to start as soon as it is
     * ready. Every newly built player is marked as needing a source.
     */
    private void preparePlayer(Uri uri) {
        if (player == null) {
            AdaptiveVideoTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);

            trackSelector = new DefaultTrackSelector(handler, videoTrackSelectionFactory);
            trackSelector.addListener(this);

            player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, new DefaultLoadControl(), null, false);

            player.addListener(this);

            player.setPlayWhenReady(true); //run file/link when ready to play.
            needPrepare = true;
        }
        if (needPrepare) {
            // maybeRequestReadExternalStoragePermission returns true when it had to ask for
            // permission for a local file URI. In that case nothing is prepared and needPrepare
            // stays set, so the next call with a URI tries again.
            if (uri != null && !Util.maybeRequestReadExternalStoragePermission(getActivity(), uri)) {
                MediaSource mediaSource = buildMediaSource(uri, null);

                player.prepare(mediaSource);
                needPrepare = false;
            }
        }
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // preparePlayer passes no override, so the type comes from the last path segment: "x.m3u8"
        // gives HLS, "x.mpd" gives DASH, and a plain audio file such as "x.mp3" falls to the
        // extractor source.
        int type = !TextUtils.isEmpty(overrideExtension)
                ? Util.inferContentType("." + overrideExtension)
                : Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource(uri, SpecialDetailsActivity.buildDataSourceFactory(false), new DefaultDashChunkSource.Factory(dataSourceFactory),
                        handler, eventListener);
            case C.TYPE_SS:
                return new SsMediaSource(uri, SpecialDetailsActivity.buildDataSourceFactory(false), new DefaultSsChunkSource.Factory(dataSourceFactory),
                        handler, eventListener);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, dataSourceFactory, handler, eventListener);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), handler, eventListener);
            default: {
                // Reached only if inferContentType returns a value outside the four handled types.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }


    /**
     * The null check lets this run repeatedly, from stopMediaPlayer and onDestroy, without
     * double-releasing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
            eventListener = null;
        }
    }


    //打开直播间前的  直播间处理
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void toSecondaryActivity(ToSecondaryEvent e) {
        // The card is hidden before any launch so it doesn't sit over the room being opened.
        if (cvLiveDownTime.getVisibility() == View.VISIBLE) {
            cvLiveDownTime.setVisibility(View.GONE);
        }


        // The previous role is kept because "same room" needs the same role as well as the same
        // id.
        boolean wasAudience = isAudience;
        isAudience = e.isAudience();
        // A forced launch always resets and opens a fresh room. Without the small-window
        // preference or a live small room, the last branch opens a fresh room without stopping
        // anything.
        if (e.isForceNew()) {
            resetLiveState(new SmallLiveStateEvent(false, e.isAudience()));
            startActivity(buildLaunchIntent(e.isAudience(), false, e.getRoomId(), e.getLogId()));
        } else if (SharePref.getInstance().getBoolean("radio_small_enable", false) && isSmallLive) {
            boolean isOtherRoom;
            if (e.isAudience()) {
                //听众
                isOtherRoom = !(wasAudience && e.getRoomId().equals(callModel.getRoomId()));//判断是否是同一个直播间
            } else {
                //话唠
                isOtherRoom = !(!wasAudience&&e.getLogId().equals(callModel.getRadioRoomEntity().getLogId()));//判断是否是同一个直播间
            }
            if (isOtherRoom) {
                //若是小窗口但不在同一个直播间  直接删除小窗口  再开启
                isSmallLive = false;
                resetLiveState(new SmallLiveStateEvent(false, e.isAudience()));
                // 延迟500ms再打开直播间
                cvLiveDownTime.postDelayed(() -> startActivity(buildLaunchIntent(e.isAudience(), false, e.getRoomId(), e.getLogId())), 500L);
            } else {
                // Same room: the open session is reopened by passing callModel, not the ids.
                startActivity(buildLaunchIntent(e.isAudience(), true, e.getRoomId(), e.getLogId()));
            }
        } else {
            startActivity(buildLaunchIntent(e.isAudience(), false, e.getRoomId(), e.getLogId()));
        }

    }

    //区分听众和话搂
    private Intent buildLaunchIntent(boolean isAudience, boolean isSmallLive, String id, String logId) {
        if (!isSmallLive) {
            return isAudience ? AudienceRadioLiveActivity.getStartIntent(getContext(), id) : RadioPlaybackActivity.getStartIntent(getContext(), id, logId);
        } else {
            return isAudience ? AudienceRadioLiveActivity.getStartIntent(getContext(), true, callModel) : RadioPlaybackActivity.getStartIntent(getContext(), true, callModel);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the timer cancelled and nulled so no tick runs after destroy.
        // Views are unbound and the presenter detached before EventBus unregisters.
        releasePlayer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show/hide get no resume call, so becoming visible again triggers
        // a refresh here.
        if (!hidden) {
            autoRefresh();
        }
    }

    public void autoRefresh() {
        // Guards against calls before initView has injected the presenter.
        if (presenter != null) {
            presenter.autoRefresh();
        }
    }

    private void hideTips() {
        llTips.setVisibility(View.GONE);
        // The hide persists, but showTipsIfNeeded shows the bar again whenever its stored value
        // changes.
        SharePref.getInstance().setBoolean("show_radio_tips", false);
    }

    private void openLiveReplayMine() {
        Intent i = new Intent(getActivity(), NetworkActivity.class);
        Bundle b = new Bundle();
        // Listener accounts send "1" and others "2"; the Bundle reaches the web page as "params".
        b.putString("type", Account.getInstance().isListener()?"1":"2");
        //动态地址
        String path = "live-replay-mine";
        String url = WeexConfig.getBundleUrl(path);
        // A configured bundle URL wins; otherwise the fixed script path under the web domain is
        // used.
        if (!TextUtils.isEmpty(url)) {
            i.putExtra("bundleUrl", url);
        } else {
            url = NetworkBase.getWeexDomain() + "html/we/v3/dist/views/live/live-replay-mine.js";
            i.putExtra("bundleUrl", url);
        }
        i.putExtra("params", b);
        startActivity(i);
    }

    private void openLiveReplayNews() {
        Intent i = new Intent(getActivity(), NetworkActivity.class);
        //动态地址
        String path = "live-replay-news";
        // Same URL choice as openLiveReplayMine, but no params are sent.
        String url = WeexConfig.getBundleUrl(path);
        if (!TextUtils.isEmpty(url)) {
            i.putExtra("bundleUrl", url);
        } else {
            url = NetworkBase.getWeexDomain() + "html/we/v3/dist/views/live/live-replay-news.js";
            i.putExtra("bundleUrl", url);
        }
        startActivity(i);
    }

    private void openAllTopic() {
        startActivity(new Intent(getActivity(), RadioAllTopicActivity.class));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void selectTopicCancelEvent(SelectTopicCancelEvent event) {
        Log.i(TAG, "selectTopicCancelEvent()" );
        // A null reason is stored as "", so readers of "radio_reason" never get null.
        SharePref.getInstance().saveString("radio_reason", event.getReason() == null ? "" : event.getReason());
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void selectTopicSuccessEvent(SelectTopicSuccessEvent event) {
        Log.i(TAG, "selectTopicSuccessEvent() startActivity TalkerRadioLiveActivity");
        //选择完直接开始电台 并关闭小直播间
        isSmallLive = false;
        resetLiveState(new SmallLiveStateEvent(true, isAudience));
        SharePref.getInstance().saveString("radio_reason", event.getReason() == null ? "" : event.getReason());
        startActivity(TalkerRadioLiveActivity.createIntent(getActivity(),event.getTopicId(),event.getReason(),event.getTopicType()));
    }

    /**
     * The event is only a parameter holder here and is never posted. Playback, its timer and the
     * voice call always stop; the card is hidden only on request.
     */
    private void resetLiveState(SmallLiveStateEvent e) {
        if (e.isHideWindow()) {
            cvLiveDownTime.setVisibility(View.GONE);
        }
        stopMediaPlayer();
        callVoiceManager.stopVoice();
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void refreshList(RefreshListEvent event) {
        // Starts the refresh indicator, which drives the presenter as refresh listener.
        pullRecycler.setRefreshing();
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void cancelSmallLive(CancelSmallLiveEvent event) {
        // The event is never read, which is why pausePlayVoice and the cancel button pass null.
        isSmallLive = false;
        resetLiveState(new SmallLiveStateEvent(true, isAudience));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void goneSmallLive(GoneSmallLiveEvent event) {
        // Unlike cancelSmallLive, this hides the card and stops the player but leaves
        // callVoiceManager running.
        isSmallLive = false;
        cvLiveDownTime.setVisibility(View.GONE);
        stopMediaPlayer();
    }


    private void switchTab(int type) {
        // The type is set before refreshing so the reload fetches the new tab; 0 means recommend,
        // any other value means new.
        presenter.setType(type);
        pullRecycler.setRefreshing();
        if (type == 0) {
            selectedTabId = R.id.tv_radio_recommend;
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_dt_dq);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to the
            // intrinsic size first, or the underline would not appear.
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            tvRadioRecommend.setCompoundDrawables(null, null, null, nav_up);
            tvRadioRecommend.setTextColor(ColorHelper.parseColor(""));
            Drawable nav_down = getResources().getDrawable(R.drawable.radio_title_defalut);
            nav_down.setBounds(0, 0, nav_down.getIntrinsicWidth(), nav_down.getIntrinsicHeight());
            tvRadioNew.setCompoundDrawables(null, null, null, nav_down);
            tvRadioNew.setTextColor(ColorHelper.parseColor(""));
        } else {
            selectedTabId = R.id.tv_radio_new;
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_dt_dq);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            tvRadioNew.setCompoundDrawables(null, null, null, nav_up);
            tvRadioNew.setTextColor(ColorHelper.parseColor(""));
            Drawable nav_down = getResources().getDrawable(R.drawable.radio_title_defalut);
            nav_down.setBounds(0, 0, nav_down.getIntrinsicWidth(), nav_down.getIntrinsicHeight());
            tvRadioRecommend.setCompoundDrawables(null, null, null, nav_down);
            tvRadioRecommend.setTextColor(ColorHelper.parseColor(""));
        }
    }

    @OnClick({R.id.tv_tips, R.id.tv_radio_new, R.id.tv_radio_recommend, R.id.iv_cancel, R.id.tv_follow, R.id.iv_live_cancel, R.id.iv_part_in, R.id.cv_live_down_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
                openLiveReplayNews();
                break;
            case R.id.tv_tips:
                hideTips();
                break;
            case R.id.iv_cancel:
                hideTips();
                break;
            case R.id.tv_radio_new:
                // A tap on the tab already selected scrolls to top instead of reloading.
                if (selectedTabId != R.id.tv_radio_new) {
                    switchTab(1);
                } else {
                    pullRecycler.smoothToTop();
                }
                break;
            case R.id.tv_radio_recommend:
                if (selectedTabId != R.id.tv_radio_recommend) {
                    switchTab(0);
                } else {
                    pullRecycler.smoothToTop();
                }
                break;
            case R.id.iv_part_in:
                openLiveReplayMine();
                break;
            case R.id.cv_live_down_time:
                Log.i(TAG, "onClick() start activity");
                // The title text tells the states apart. The countdown title means the room is
                // still live, so it is reopened from callModel. The end title set by hideSmallLive
                // opens the web end page with the room's log id.
                if (tvLiveDownTimeTitle.getText().toString().equals(getString(R.string.radio_small_live_down_time))) {
                    isSmallLive = false;
                    cvLiveDownTime.setVisibility(View.GONE);
                    if (isAudience) {
                        startActivity(AudienceRadioLiveActivity.getStartIntent(getContext(), true, callModel));
                    } else {
                        startActivity(RadioPlaybackActivity.getStartIntent(getContext(), true, callModel));
                    }
                } else {
                    Intent i = new Intent(getContext(), NetworkActivity.class);
                    Bundle b = new Bundle();
                    b.putString("logId", callModel.getRadioRoomEntity().getLogId());
                    // Audience sends type "0" and the host "1"; the audience and host end pages
                    // use different scripts.
                    b.putString("type", isAudience ? "0" : "1");
                    //动态地址
                    String path = isAudience?"html/we/v3/dist/views/live/live-replay-end-audience.js":"html/we/v3/dist/views/live/live-replay-end.js";
                    // 总是使用weex
                    String realUrl = NetworkBase.getWeexDomain() + path;
                    i.putExtra("bundleUrl", realUrl);
                    i.putExtra("params", b);
                    startActivity(i);
                }
                break;
            case R.id.iv_live_cancel:
                Log.i(TAG, "onClick() cancel PlayVoice ");
                cancelSmallLive(null);
                break;
            default:
                break;
        }
    }

    @Override
    public PullRecyclerExtends getPullRecycler() {
        // Lets the presenter reach the list's data set and adapter.
        return pullRecycler;
    }

    /**
     * downTime times the gesture for the tap-versus-drag test. isDragging is set on the first move
     * and cleared on ACTION_UP; while it is set, countdown text updates are skipped.
     */
    long downTime;
    boolean isDragging;
    @OnTouch(R.id.cv_live_down_time)
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.cv_live_down_time) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    rawDownX = (int) event.getRawX();
                    rawDownY = (int) event.getRawY();
                    // Both pairs start at the down point: rawDown moves with each event, while
                    // down stays fixed for the totals.
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    totalMoveX = 0;
                    totalMoveY = 0;
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isDragging = true;
                    //移动中重画View的位置
                    totalMoveX += Math.abs(event.getRawX() - downX);
                    totalMoveY += Math.abs(event.getRawY() - downY);

                    int moveX = (int) (event.getRawX() - rawDownX);
                    int moveY = (int) (event.getRawY() - rawDownY);
                    playerLeft = v.getLeft() + moveX;
                    playerTop = v.getTop() + moveY;
                    playerRight = v.getRight() + moveX;
                    playerBottom = v.getBottom() + moveY;
                    //检测是否超过边界
                    if (playerLeft < 0) {
                        playerLeft = 0;
                        playerRight = playerLeft + v.getWidth();
                    }
                    if (playerRight > ScreenUtils.getScreenWidth()) {
                        playerRight = ScreenUtils.getScreenWidth();
                        playerLeft = playerRight - v.getWidth();
                    }

                    if (playerTop < DimenUtils.dp2px(60)) {
                        playerTop = DimenUtils.dp2px(60);
                        playerBottom = playerTop + v.getHeight();
                    }
                    if (playerBottom > ScreenUtils.getScreenHeight() - DimenUtils.dp2px(80)) {
                        playerBottom = ScreenUtils.getScreenHeight() - DimenUtils.dp2px(80);
                        playerTop = playerBottom - v.getHeight();
                    }

                    // layout() moves the view only until the next layout pass; ACTION_UP turns the
                    // position into margins so it stays.
                    v.layout(playerLeft, playerTop, playerRight, playerBottom);
                    rawDownX = (int) event.getRawX();
                    rawDownY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    long deltaTime = System.currentTimeMillis() - downTime;
                    // A drag needs more than 100 ms and a summed movement over 20 px on either
                    // axis. Moves at 5, 10 and 15 px from the down point sum to 30. A short tap
                    // returns false, so the click handler still fires.
                    if (deltaTime > 100 && (totalMoveX > 20 || totalMoveY > 20)) {
                        //处理移动结束
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.leftMargin = v.getLeft();
                        lp.topMargin = v.getTop();
                        lp.setMargins(v.getLeft(), v.getTop(), 0, 0);
                        v.setLayoutParams(lp);
                        return true;//注意不要再向下传递了
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Integer.MAX_VALUE ms is about 24.8 days, so the timer runs until cancelled. Each start()
     * restarts it from the full length and ticks once a second.
     */
    private CountDownTimer countDownTimer = new LiveCountDownTimer(Integer.MAX_VALUE, 1000);


    @Override
    public void onTrackSelectionsChanged(TrackSelections<? extends MappingTrackSelector.MappedTrackInfo> trackSelections) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelections.info;
        // A toast is shown for video and for audio when the selector reports that only unplayable
        // tracks of that type exist.
        if (mappedTrackInfo.hasOnlyUnplayableTracks(C.TRACK_TYPE_VIDEO)) {
            ToastUtils.show(getString(R.string.error_unsupported_video));
        }
        if (mappedTrackInfo.hasOnlyUnplayableTracks(C.TRACK_TYPE_AUDIO)) {
            ToastUtils.show(getString(R.string.error_unsupported_audio));
        }
    }

    @Override
    public void onClick(ToSecondaryEvent e) {
        toSecondaryActivity(e);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                Log.i(TAG, "onPlayerStateChanged() ExoPlayer.STATE_IDLE");
                break;
            case ExoPlayer.STATE_BUFFERING:
                Log.i(TAG, "onPlayerStateChanged() ExoPlayer.STATE_BUFFERING");
                break;
            case ExoPlayer.STATE_READY:
                Log.i(TAG, "onPlayerStateChanged() ExoPlayer.STATE_READY");
                break;
            case ExoPlayer.STATE_ENDED:
                // needPrepare is set, then player and voice stop. The posted ToEndActivityEvent
                // also reaches this fragment's own subscriber, which switches the card to its end
                // state.
                Log.i(TAG, "onPlayerStateChanged() ExoPlayer.STATE_ENDED");
                needPrepare = true;
                stopMediaPlayer();
                callVoiceManager.stopVoice();
                EventBus.getDefault().post(new ToEndActivityEvent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Appending "" turns a null message into "null" rather than throwing. With needPrepare
        // set, the next URL is prepared on the existing player.
        ToastUtils.show(error.getMessage()+"");
        Log.i(TAG, error.getMessage()+"");
        error.printStackTrace();
        needPrepare = true;
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    /**
     * Inner class, so each tick reads the fragment's current player field.
     */
    class LiveCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LiveCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (player != null) {
                // Posts the position once a second; changeSeekBarProgress turns it into remaining
                // time, and nothing is posted once the player is released.
                EventBus.getDefault().post(new SeekBarProgressEvent((int) player.getCurrentPosition()));
            }
        }

        @Override
        public void onFinish() {
        }
    }

}
