/*
 * Opens a page in a WebView that fills the activity, taking the bar title and the URL from the
 * extras that start writes.
 */
package com.telrotro.nursing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page under its title.
 */
public class WebActivity extends AppCompatActivity {
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title extra leaves a null title.
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        // The URL is loaded once, on creation, with the WebView's default settings.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
