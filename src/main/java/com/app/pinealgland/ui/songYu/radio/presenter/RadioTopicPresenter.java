/*
 * Fetches the radio services for a user and hands the parsed list to whatever view is attached.
 * Call attachView before loadServices or the results have nowhere to show. A response that arrives
 * after detachView is parsed and then dropped. A failure is only logged.
 */
package com.app.pinealgland.ui.songYu.radio.presenter;

import com.app.pinealgland.data.entity.RadioServiceEntity;
import com.app.pinealgland.http.HttpClient;
import com.app.pinealgland.ui.songYu.radio.view.RadioServiceView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Loads the services a talker picks a radio topic from.
 */
public class RadioTopicPresenter {

    private static final String TAG = "RadioTopicPresenter";

    private RadioServiceView view;

    @Inject
    public RadioTopicPresenter() {
    }

    public void attachView(RadioServiceView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadServices(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        HttpClient.get("radio/services", params, new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // The TypeToken carries the List element type, which erasure would otherwise lose,
                // so each item comes back as a RadioServiceEntity.
                List<RadioServiceEntity> services = new Gson().fromJson(body, new TypeToken<List<RadioServiceEntity>>() {
                }.getType());
                if (view != null) {
                    view.showServices(services);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.w(TAG, "loadServices failed: " + message);
            }
        });
    }
}
