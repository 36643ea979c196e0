/*
 * Sets up a WebView for a Uri, choosing by the URL's ending: ".jpg" and ".png" are shown inside a
 * generated HTML page that stretches the image to full width, ".pdf" is handed to an outside app
 * through an ACTION_VIEW intent, and anything else is loaded directly with JavaScript on. The
 * overloads that take only a Context create a new WebView and pass it to the WebView-taking
 * versions. A second pair turns caching off, registers a JavaScript bridge object under a given
 * name, and then loads the page.
 */
package com.dradatix.tidy.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewFactory {

    public static WebView createWebView(WebView webView, Context context, Uri uri) {

        webView.setWebViewClient(new WebViewClient());

        // A null uri becomes "", which matches no suffix and ends in the browser branch, where
        // nothing is loaded. The suffix checks are case-sensitive, so ".PDF" is also treated as an
        // ordinary page.
        String urlString = (uri ==null)? "" : uri.toString();

        if(urlString.endsWith(".jpg") || urlString.endsWith(".png")){
            // Images are wrapped in a page that scales them to the view width
            String html = "<html><body >" +
                    "<img id=\"resizeImage\" src=\"" + TextUtils.htmlEncode(urlString) + "\"" +
                    " width=\"100%\" alt=\"\" align=\"middle\" />" +
                    "</body></html>";
            webView.loadData(html, "text/html; charset=UTF-8", null);

        }else if (urlString.endsWith(".pdf")) {
            // In the PDF case the method returns the result of createPdfView, which is null, not
            // the WebView that was passed in, so callers must handle a null return.
            webView = createPdfView(context, uri);
        }else {
            // Is simple Webkit browser
            webView.getSettings().setJavaScriptEnabled(true);
            if (!urlString.equals("")) {
                webView.loadUrl(urlString);
            }
        }
        return webView;
    }

    public static WebView createWebView(Context context, Uri uri) {
        WebView webView = new WebView(context);
        return createWebView(webView, context, uri);
    }

    protected static WebView createPdfView(Context context, Uri url) {
        // Open external browser (or browser of choice) to view PDF.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, url);
        context.startActivity(browserIntent);
        return null;
    }

    public static <T> WebView createJavascriptInterfaceView(WebView webView, Uri uri, T javascriptInterface, String interfaceName) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The bridge object is registered before loadUrl so that it is available to the page that
        // loadUrl loads.
        webView.addJavascriptInterface(javascriptInterface, interfaceName);
        webView.clearCache(true);
        if (uri != null) {
            webView.loadUrl(uri.toString());
        }
        return webView;
    }

    public static <T> WebView createJavascriptInterfaceView(Context context, Uri uri, T javascriptInterface, String interfaceName) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        return createJavascriptInterfaceView(webView, uri, javascriptInterface, interfaceName);
    }
}
