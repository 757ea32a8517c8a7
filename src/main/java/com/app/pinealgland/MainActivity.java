/*
 * Drives the home list through a MultiTypeAdapter and toggles a RadioListenerFragment held in
 * fl_radio. setUpView registers the two row binders, adds the fragment, subscribes to EventBus and
 * draws the starting tab. setUpData then requests home/themes and redraws when they arrive. Each
 * HomeSwitchEvent redraws through showIndex too. selectIndex is the state shared by these paths,
 * so a late theme response redraws whichever tab is current.
 */
package com.app.pinealgland;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.pinealgland.data.entity.FragmentListenerHeader;
import com.app.pinealgland.data.entity.FragmentListenerTopicEntity;
import com.app.pinealgland.data.entity.HomeSwitchBean;
import com.app.pinealgland.event.HomeSwitchEvent;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.base.core.RBaseActivity;
import com.app.pinealgland.ui.listener.binder.FragmentListenerTopicItemViewBinder;
import com.app.pinealgland.ui.listener.binder.HomeSwitchItemViewBinder;
import com.app.pinealgland.ui.listener.view.RadioListenerFragment;
import com.base.pinealagland.ui.core.adapter.MultiTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: the home switch row, then either the topic grid row (index 0, built from the
 * server's home themes) or the radio tab (index 1, where it opens). A HomeSwitchEvent picks which.
 */
public class MainActivity extends RBaseActivity {

    private static final String TAG = "MainActivity";

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private FragmentListenerTopicEntity topicEntity;
    /**
     * Starts at 1 (radio), and showIndex overwrites it on every switch.
     */
    private int selectIndex = 1;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void setUpView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.register(HomeSwitchBean.class, new HomeSwitchItemViewBinder());
        adapter.register(FragmentListenerTopicEntity.class, new FragmentListenerTopicItemViewBinder());
        recyclerView.setAdapter(adapter);
        // Looking up by tag first means a fragment restored after re-creation is reused, not
        // doubled; commitNow makes it findable before showIndex below reads it.
        if (getSupportFragmentManager().findFragmentByTag(RadioListenerFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_radio, RadioListenerFragment.newInstance(), RadioListenerFragment.TAG).commitNow();
        }
        // Paired with the unregister in onDestroy; onHomeSwitch then runs on the main thread.
        EventBus.getDefault().register(this);
        showIndex(selectIndex);
    }

    @Override
    protected void setUpData() {
        HttpClient.get("home/themes", null, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                List<FragmentListenerHeader.ThemeBean> themes = new Gson().fromJson(body,
                        new TypeToken<List<FragmentListenerHeader.ThemeBean>>() {
                        }.getType());
                // Topics appear only once this is set; until then tab 0 shows just the switch row.
                topicEntity = new FragmentListenerTopicEntity(themes);
                showIndex(selectIndex);
            }

            @Override
            public void onFailure(String message) {
                // Failure only logs, so topicEntity keeps its old value, null on a first load.
                Log.w(TAG, "home themes failed: " + message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSwitch(HomeSwitchEvent event) {
        showIndex(event.getIndex());
    }

    private void showIndex(int index) {
        selectIndex = index;
        List<Object> items = new ArrayList<>();
        // showBack is true only on the radio tab: index 1 gives HomeSwitchBean(true, 1), index 0
        // gives (false, 0).
        items.add(new HomeSwitchBean(index == 1, index));
        if (index == 0 && topicEntity != null) {
            items.add(topicEntity);
        }
        // The list is rebuilt whole each call, hence a full notifyDataSetChanged.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        Fragment radio = getSupportFragmentManager().findFragmentByTag(RadioListenerFragment.TAG);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any index other than 1 hides the radio fragment.
        if (index == 1) {
            transaction.show(radio);
        } else {
            transaction.hide(radio);
        }
        // Allowing state loss lets this run from the network callback or an event after state is
        // saved, though such a change is then dropped.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
