/*
 * Shows the shared plain-page layout with the confide title set in setUpView; nothing is loaded,
 * so setUpData stays empty.
 */
package com.app.pinealgland.ui.listener.view;

import android.widget.TextView;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;

/**
 * The one-tap confide page (plain page: its title only).
 */
public class ConfideActivity extends RBaseActivity {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_plain_page);
    }

    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.home_confide_title);
    }

    @Override
    protected void setUpData() {
    }
}
