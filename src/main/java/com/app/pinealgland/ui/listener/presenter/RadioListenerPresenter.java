/*
 * Fetches the radio tab's pages over HttpClient and turns each answer into rows of the view's pull
 * list. onRefresh picks the page: 1 for a refresh, or the shown page plus one for load-more. It
 * also captures the type and a sequence number. Its callback hands the parsed RadioHomePageEntity
 * to showPage. showPage rebuilds or extends dataSet, caches the first recommend page in the shared
 * LruCache and pushes the list to the adapter. attachView must run before any refresh, and answers
 * that arrive after detachView or after a newer request are dropped.
 */
package com.app.pinealgland.ui.listener.presenter;

import com.app.pinealgland.data.entity.RadioHomePageEntity;
import com.app.pinealgland.data.entity.RadioLivingListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackMoreListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackRecommendListEntity;
import com.app.pinealgland.data.entity.RadioPlaybackRecommendMoreListEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.base.widgets.pull.PullRecyclerExtends;
import com.app.pinealgland.ui.listener.view.ListenerView;
import com.base.pinealagland.util.toast.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the radio tab's pages from the server (radio/list) into the view's pull list.
 * The first page holds the live rooms and a titled replay grid; later pages add untitled grids.
 */
public class RadioListenerPresenter implements PullRecyclerExtends.OnRecyclerRefreshListener {

    /**
     * List id for the cached first recommend page; buildLocalJSONKey(1001, 1) gives "1001_1".
     */
    private static final int CACHE_LIST_ID = 1001;

    private ListenerView view;
    private int type;
    /**
     * The last page shown. It changes only in showPage once an answer lands, so a failed load-more
     * leaves it as it was and the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Bumped by every onRefresh; a callback whose captured number no longer matches belongs to a
     * superseded request.
     */
    private int requestSeq;

    @Inject
    public RadioListenerPresenter() {
    }

    public void attachView(ListenerView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void autoRefresh() {
        view.getPullRecycler().setRefreshing();
    }

    public void notifyAdapter() {
        PullRecyclerExtends pullRecycler = view.getPullRecycler();
        pullRecycler.adapter.setItems(pullRecycler.dataSet);
        pullRecycler.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(int action) {
        final int requestPage = action == PullRecyclerExtends.ACTION_LOAD_MORE_REFRESH ? page + 1 : 1;
        // type is read now, so a setType call while the request is out does not change how its
        // answer is shown.
        final int requestType = type;
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(requestType));
        params.put("page", String.valueOf(requestPage));
        HttpClient.get("radio/list", params, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // Drops answers after detachView or once a newer refresh has started, so a slow
                // page of an old type cannot overwrite a newer one.
                if (view == null || seq != requestSeq) {
                    return;
                }
                showPage(new Gson().fromJson(body, RadioHomePageEntity.class), requestType, requestPage);
            }

            @Override
            public void onFailure(String message) {
                if (view == null || seq != requestSeq) {
                    return;
                }
                ToastUtils.show(message);
                view.getPullRecycler().onRefreshCompleted();
            }
        });
    }

    private void showPage(RadioHomePageEntity entity, int requestType, int requestPage) {
        PullRecyclerExtends pullRecycler = view.getPullRecycler();
        page = requestPage;
        boolean recommend = requestType == 0;
        // Page 1 starts the list over; the online count, the focus live and the live row come only
        // with it.
        if (requestPage == 1) {
            pullRecycler.dataSet.clear();
            view.setOnlineNum(entity.getOnlineNum());
            view.setFocusLivingData(entity.getFocusLivingData());
            if (entity.getLivingList() != null && !entity.getLivingList().isEmpty()) {
                pullRecycler.dataSet.add(new RadioLivingListEntity(entity.getLivingList()));
            }
        }
        if (entity.getPlaybackList() != null && !entity.getPlaybackList().isEmpty()) {
            if (requestPage == 1) {
                // Type 0 picks the recommend row classes, and any other type picks the plain
                // replay ones. The first grid and later grids use different classes.
                pullRecycler.dataSet.add(recommend
                        ? new RadioPlaybackRecommendListEntity(entity.getPlaybackList())
                        : new RadioPlaybackListEntity(entity.getPlaybackList()));
            } else {
                pullRecycler.dataSet.add(recommend
                        ? new RadioPlaybackRecommendMoreListEntity(entity.getPlaybackList())
                        : new RadioPlaybackMoreListEntity(entity.getPlaybackList()));
            }
        }
        // A copy of dataSet is cached, so later clears of or appends to the live list leave the
        // cached rows unchanged.
        if (requestPage == 1 && recommend) {
            MockListenerListActivityPresenter.mLruCache.put(
                    MockListenerListActivityPresenter.buildLocalJSONKey(CACHE_LIST_ID, 1),
                    new ArrayList<>(pullRecycler.dataSet));
        }
        // Load-more stays enabled only while the answer says more pages exist.
        pullRecycler.enableLoadMore(entity.isHasMore());
        notifyAdapter();
        pullRecycler.onRefreshCompleted();
        pullRecycler.loadDefaultFooter();
    }
}
