/*
 * Builds a WebView in code as the whole content, loads a page bundled in the assets into it, and
 * finishes when Up is pressed.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

/**
 * Shows the app's privacy page, shipped in the assets. Up closes it.
 */
public class WebViewClass extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        setTitle("Privacy Policy");
        // getSupportActionBar is null when the theme has no action bar, so this screen needs a
        // theme that has one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up arrives as android.R.id.home; every other item goes to the default handling.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
