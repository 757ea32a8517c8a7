/*
 * Shows a plain page whose only content is its title text. setUpData does nothing, so no topics
 * are loaded here.
 */
package com.app.pinealgland.ui.songYu.radio.view;

import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;

/**
 * The radio's all-topics page (plain page: its title only).
 */
public class RadioAllTopicActivity extends RBaseActivity {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_plain_page);
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.radio_all_topics);
    }

    @Override
    protected void setUpData() {
    }
}
