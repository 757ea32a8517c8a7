/*
 * Lets a user pick a radio topic: the services for a server user are loaded by the presenter and
 * shown as one tab each. Selecting a tab fills a two-column single-choice grid with that service's
 * child items. Confirm opens RadioReasonActivity with the tab's title and the chosen item's
 * position number, then closes, while cancel just closes.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.DropMenuBean;
import com.app.pinealgland.data.entity.NormalItemBean;
import com.app.pinealgland.data.entity.RadioServiceEntity;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.base.core.RecyclerViewGridDivider;
import com.app.pinealgland.ui.listener.adapter.SingleLabelAdapter;
import com.app.pinealgland.ui.songYu.radio.presenter.RadioTopicPresenter;
import com.base.pinealagland.util.CollectionUtils;
import com.base.pinealagland.util.ParseUtils;
import com.base.pinealagland.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class RadioTopicActivity extends RBaseActivity implements RadioServiceView {

    /**
     * Carries the server user id whose services setUpData loads.
     */
    private static final String PARAM_SERVER_UID = "RadioTopicActivity.PARAM_SERVER_UID";

    @Inject
    RadioTopicPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * serviceList is indexed like the tabs, so a tab's position picks its service.
     */
    private List<RadioServiceEntity> serviceList = new ArrayList<>();
    private ArrayList<NormalItemBean> childItems = new ArrayList<>();
    /**
     * Built again on each tab change, so it is null until the first service list arrives.
     */
    private SingleLabelAdapter<NormalItemBean> singleLabelAdapter;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    public static Intent getStartIntent(Context context, String uid) {
        Intent intent = new Intent(context, RadioTopicActivity.class);
        intent.putExtra(PARAM_SERVER_UID, uid);
        return intent;
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_radio_topic);
    }

    @Override
    protected void setUpView() {
        // Injection and attachView run here, before setUpData calls loadServices, so the presenter
        // has its view when results come back.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        initRecyclerView();
    }

    @Override
    protected void setUpData() {
        String serverUid = getIntent().getStringExtra(PARAM_SERVER_UID);
        presenter.loadServices(serverUid);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // A two-column grid with 10 dp spacing between the item cells.
        recyclerView.addItemDecoration(new RecyclerViewGridDivider(2, DensityUtils.dip2px(10), DensityUtils.dip2px(10)));
    }

    @OnClick({R.id.tv_confirm, R.id.view_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Confirm only proceeds when the selected tab has a title and the adapter has been
                // built with items; otherwise the screen stays open.
                int position = tabLayout.getSelectedTabPosition();
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null && tab.getText() != null && singleLabelAdapter != null && !singleLabelAdapter.getData().isEmpty()) {
                    ArrayList<NormalItemBean> list = singleLabelAdapter.getData();
                    // The second argument is the pos of the selected item, which showChildItems
                    // took from the child's detail id.
                    startActivity(RadioReasonActivity.getStartIntent(this,
                            tab.getText().toString(),
                            String.valueOf(list.get(singleLabelAdapter.getSelectedPosition()).getPos())));
                    finish();
                }
                break;
            case R.id.view_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showServices(List<RadioServiceEntity> serviceEntities) {
        // An empty or null result adds no tabs and builds no adapter, so confirm stays inactive.
        if (!CollectionUtils.isEmpty(serviceEntities)) {
            serviceList.addAll(serviceEntities);
            for (RadioServiceEntity entity : serviceList) {
                tabLayout.addTab(tabLayout.newTab().setText(entity.getTitle()));
            }
            // The first added tab is selected before this listener exists, so no callback fires
            // for it, and the first service's items are shown explicitly below.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    showChildItems(serviceList.get(position).getChildList());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Index 0 exists because the list was checked to be non-empty.
            showChildItems(serviceList.get(0).getChildList());
        }
    }

    private void showChildItems(List<RadioServiceEntity.ChildListEntity> entities) {
        childItems.clear();
        for (RadioServiceEntity.ChildListEntity entity : entities) {
            // The detail id is parsed to an int and becomes the item's pos, which confirm passes
            // on.
            childItems.add(new NormalItemBean(entity.getTitle(), ParseUtils.toInt(entity.getDetailId())));
        }
        // With no children the menu gets a null title, and confirm does nothing because the
        // adapter data is empty.
        DropMenuBean dropMenuBean = new DropMenuBean(childItems.isEmpty() ? null : childItems.get(0).getTitle(), childItems);
        dropMenuBean.setSelectLocation(0);
        // A fresh adapter starts with selection 0, so switching tabs resets the choice to the
        // first child.
        singleLabelAdapter = new SingleLabelAdapter<>(this, dropMenuBean, "");
        recyclerView.setAdapter(singleLabelAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the parent teardown.
        presenter.detachView();
    }
}
