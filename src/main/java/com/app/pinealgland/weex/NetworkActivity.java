package com.app.pinealgland.weex;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.pinealgland.R;
import com.app.pinealgland.ui.base.core.RBaseActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * The page container (weex itself is not rebuilt): a WebView on the extra "bundleUrl", else
 * "backupUrl", with the "params" bundle passed on as query parameters. A request of the page that
 * RequestPrefetcher has already fetched is answered with the kept response.
 */
public class NetworkActivity extends RBaseActivity {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_web_page);
    }

    @Override
    protected void setUpView() {
        String url = getIntent().getStringExtra("bundleUrl");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("backupUrl");
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Bundle params = getIntent().getBundleExtra("params");
        if (params != null) {
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, String.valueOf(params.get(key)));
            }
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String body = RequestPrefetcher.getInstance().take(request.getUrl().toString());
                if (body == null) {
                    return null;
                }
                return new WebResourceResponse("application/json", "utf-8", new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
            }
        });
        webView.loadUrl(builder.build().toString());
    }

    @Override
    protected void setUpData() {
    }
}
