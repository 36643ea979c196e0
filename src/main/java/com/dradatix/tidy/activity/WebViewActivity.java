/*
 * An activity that shows the URL carried as its intent data. On the first onStart it builds a
 * WebView for that URI. Image URLs are wrapped in a page that shows the image at full width, PDF
 * URLs go to another app through ACTION_VIEW, and other URLs load with JavaScript on. Back presses
 * step back through the WebView history before leaving. A missing URI, or the PDF path, which
 * yields no view, finishes the activity.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class WebViewActivity extends TidyActivity {

    private WebView mWebView;

    public static Intent create(Context context, String linkUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Uri.parse does not validate the string, and a null linkUrl throws here.
        intent.setData(Uri.parse(linkUrl));

        return intent;
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected WebView createWebView(Uri uri) {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());

        String url = uri.toString();
        // The check is case sensitive and looks at the end of the whole string, so "a.JPG" or
        // "a.png?x=1" falls through to the generic branch.
        if (url.endsWith(".jpg") || url.endsWith(".png")) {
            // show the image scaled to the view width
            String data =
                "<html><body >" + "<img id=\"resizeImage\" src=\"" + TextUtils.htmlEncode(url)
                    + "\" width=\"100%\" alt=\"\" align=\"middle\" /></body></html>";
            // htmlEncode escapes the URL for use inside the quoted src attribute.
            webView.loadData(data, "text/html; charset=UTF-8", null);

        } else if (url.endsWith(".pdf")) {
            // open pdf in an external viewer
            webView = createPdfView(uri);
        } else {
            // generic web browsing
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(uri.toString());
        }

        return webView;
    }

    protected WebView createPdfView(Uri uri) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(browserIntent);
        // Returning null makes loadWebViewFromIntent finish this activity, leaving only the
        // external viewer.
        return null;
    }

    protected void loadWebViewFromIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            // The return is needed because finish does not stop this method.
            finish();
            return;
        }

        FrameLayout frame = (FrameLayout) findViewById(R.id.fragment_container);
        mWebView = createWebView(uri);
        if (mWebView == null) {
            finish();
        } else {
            frame.addView(mWebView);
            // A hook for subclasses after the view is attached; it does nothing here.
            onAddWebView(frame);
        }
    }

    protected void onAddWebView(FrameLayout frame) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Builds, adds and loads the WebView only once; later starts keep the existing one.
        if (mWebView == null) {
            loadWebViewFromIntent();
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return true;
    }

    @Override
    protected boolean hasNotificationDrawer() {
        return true;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar_fragment;
    }

}
