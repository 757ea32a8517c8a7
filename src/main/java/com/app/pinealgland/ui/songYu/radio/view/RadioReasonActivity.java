/*
 * Lets the talker give a reason for a chosen topic and reports the outcome over EventBus. It is
 * opened through getStartIntent and prefills the reason from the stored "radio_reason" preference.
 * Confirming sets a flag before posting and finishing. onDestroy posts the cancel event only when
 * that flag is unset and the activity is really finishing.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.base.pinealagland.util.file.SharePref;
import com.app.pinealgland.event.SelectTopicCancelEvent;
import com.app.pinealgland.event.SelectTopicSuccessEvent;
import com.app.pinealgland.ui.base.core.RBaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the picked topic and takes the talker's reason. Confirm posts SelectTopicSuccessEvent (topic
 * id = pos, the reason, topic type = title); leaving without confirming posts SelectTopicCancelEvent
 * with the reason typed so far.
 */
public class RadioReasonActivity extends RBaseActivity {

    private static final String PARAM_TITLE = "RadioReasonActivity.PARAM_TITLE";
    private static final String PARAM_POS = "RadioReasonActivity.PARAM_POS";

    private EditText etReason;
    private boolean confirmed;

    /**
     * setUpView reads both extras back by key. pos becomes the first argument of the success event
     * and title the third.
     */
    public static Intent getStartIntent(Context context, String title, String pos) {
        Intent intent = new Intent(context, RadioReasonActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_POS, pos);
        return intent;
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_radio_reason);
    }

    @Override
    protected void setUpView() {
        etReason = (EditText) findViewById(R.id.et_reason);
        etReason.setText(SharePref.getInstance().getString("radio_reason"));
        ((TextView) findViewById(R.id.tv_topic)).setText(getIntent().getStringExtra(PARAM_TITLE));
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finish so onDestroy does not also post a cancel.
                confirmed = true;
                EventBus.getDefault().post(new SelectTopicSuccessEvent(getIntent().getStringExtra(PARAM_POS),
                        etReason.getText().toString(), getIntent().getStringExtra(PARAM_TITLE)));
                finish();
            }
        });
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is destroyed to be recreated, such as on
        // rotation, so no cancel is posted then. This relies on setUpView having set etReason.
        if (!confirmed && isFinishing()) {
            EventBus.getDefault().post(new SelectTopicCancelEvent(etReason.getText().toString()));
        }
        super.onDestroy();
    }
}
