/*
 * Builds the intent that opens a plain page, then fills that page from the intent's two extras.
 * The title extra becomes the page title. When the nine flag is set, the page content is replaced
 * by a fixed string resource.
 */
package com.app.pinealgland.ui.listener.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;

/**
 * A topic's listener category (plain page): shows the topic title it was opened with, and for the
 * "nine" topic (type 32) says so.
 */
public class TopicCategoryActivity extends RBaseActivity {

    private static final String PARAM_TITLE = "TopicCategoryActivity.PARAM_TITLE";
    private static final String PARAM_NINE = "TopicCategoryActivity.PARAM_NINE";

    /**
     * Same as getStartIntent with the nine flag set to true.
     */
    public static Intent getNineIntent(Context context, String title) {
        return getStartIntent(context, title, true);
    }

    public static Intent getStartIntent(Context context, String title, boolean nine) {
        Intent intent = new Intent(context, TopicCategoryActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_NINE, nine);
        return intent;
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_plain_page);
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra(PARAM_TITLE));
        // A missing flag reads as false, so an intent not built here keeps the layout's own
        // content text.
        if (getIntent().getBooleanExtra(PARAM_NINE, false)) {
            ((TextView) findViewById(R.id.tv_page_content)).setText(R.string.home_topic_nine);
        }
    }

    /**
     * Left empty because setUpView already filled the page from the intent.
     */
    @Override
    protected void setUpData() {
    }
}
