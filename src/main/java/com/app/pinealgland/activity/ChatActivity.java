/*
 * Shows one TextView built in code, no layout, with radio_chat_with formatted around the uid
 * passed under PARAM_UID.
 */
package com.app.pinealgland.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.app.pinealgland.R;

/**
 * Plain stand-in for the app's one-to-one chat: shows whom the chat is with.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Intent extra key; if absent, getStringExtra returns null and that is formatted into the
     * text.
     */
    public static final String PARAM_UID = "com.app.pinealgland.activity.ChatActivity.PARAM_UID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.radio_chat_with, getIntent().getStringExtra(PARAM_UID)));
        setContentView(textView);
    }
}
