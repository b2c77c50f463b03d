/*
 * Loads the page named by the intent's "url" extra into the layout's WebView, with JavaScript and
 * DOM storage on and a default WebChromeClient attached.
 */
package com.al.albaniaiptv.Tjeter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.al.albaniaiptv.R;

/**
 * Shows an embedded player page, the extra "url", with JavaScript on.
 */
public class WebPla extends Activity {

    /**
     * The lint warning about enabling JavaScript is silenced because the page needs scripts to
     * run.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weblink);
        WebView webView = findViewById(R.id.webli);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A missing "url" extra makes getStringExtra return null.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
