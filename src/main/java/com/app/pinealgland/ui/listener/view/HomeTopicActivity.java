/*
 * Callers build the intent with getStartIntent, which stores the theme list as a serializable
 * extra. setUpView reads the list back, collects each theme's title and shows the titles joined by
 * newlines under the all-topics title.
 */
package com.app.pinealgland.ui.listener.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.data.entity.FragmentListenerHeader;
import com.app.pinealgland.ui.base.core.RBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All home topics (plain page): the titles of the theme list it was opened with, one a line.
 */
public class HomeTopicActivity extends RBaseActivity {

    private static final String PARAM_THEMES = "HomeTopicActivity.PARAM_THEMES";

    public static Intent getStartIntent(Context context, ArrayList<FragmentListenerHeader.ThemeBean> themes) {
        Intent intent = new Intent(context, HomeTopicActivity.class);
        intent.putExtra(PARAM_THEMES, themes);
        return intent;
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_plain_page);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.home_all_topics);
        List<String> titles = new ArrayList<>();
        // The extra must be present, since the loop iterates the list cast from it. An empty list
        // leaves the body empty, and themes titled A, B and C show as "A\nB\nC".
        for (FragmentListenerHeader.ThemeBean theme : (ArrayList<FragmentListenerHeader.ThemeBean>) getIntent().getSerializableExtra(PARAM_THEMES)) {
            titles.add(theme.getTitle());
        }
        ((TextView) findViewById(R.id.tv_page_content)).setText(TextUtils.join("\n", titles));
    }

    @Override
    protected void setUpData() {
    }
}
