package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Web page that belongs to the signed-in session: the first load carries the session headers the
 * main API uses.
 */
public class AuthenticatedWebViewActivity extends WebViewActivity {

    @Inject
    Preferences mPreferences;

    public static Intent create(Context context, String linkUrl) {
        Intent intent = new Intent(context, AuthenticatedWebViewActivity.class);
        intent.setData(Uri.parse(linkUrl));
        return intent;
    }

    @Override
    protected WebView createWebView(Uri uri) {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        // Before sign-in the session values are unset and no header is sent for them.
        Map<String, String> headers = new HashMap<>();
        String sessionKey = mPreferences.getSessionKey();
        String sessionId = mPreferences.getSessionId();
        if (sessionKey != null) {
            headers.put("Tidy-Auth-Key", sessionKey);
        }
        if (sessionId != null) {
            headers.put("Tidy-Session-ID", sessionId);
        }
        webView.loadUrl(uri.toString(), headers);
        return webView;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
