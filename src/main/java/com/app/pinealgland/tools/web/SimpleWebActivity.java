/*
 * Shows one web page whose path comes from a WebPageType carried in the launch Intent. setUpView
 * joins that path to the server domain and loads it into the layout's WebView.
 */
package com.app.pinealgland.tools.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.app.pinealgland.R;
import com.app.pinealgland.injection.util.network.NetworkBase;
import com.app.pinealgland.ui.base.core.RBaseActivity;

/**
 * A plain web page of the app's site (NetworkBase's domain), chosen by its type.
 */
public class SimpleWebActivity extends RBaseActivity {

    private static final String PARAM_TYPE = "SimpleWebActivity.PARAM_TYPE";

    public enum WebPageType {
        /**
         * Each constant holds a path relative to the domain, so adding a page means adding a
         * constant with its path.
         */
        RADIO_HELP("html/radioHelp/index.html");

        private final String path;

        WebPageType(String path) {
            this.path = path;
        }
    }

    public static Intent getStartIntent(Context context, WebPageType type) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        // Enums are Serializable, so the type travels as a serializable extra and is read back
        // with getSerializableExtra.
        intent.putExtra(PARAM_TYPE, type);
        return intent;
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_web_page);
    }

    @Override
    protected void setUpView() {
        // The activity must be launched through getStartIntent so that this extra is present.
        WebPageType type = (WebPageType) getIntent().getSerializableExtra(PARAM_TYPE);
        ((WebView) findViewById(R.id.web_view)).loadUrl(NetworkBase.getDOMAIN() + type.path);
    }

    @Override
    protected void setUpData() {
    }
}
