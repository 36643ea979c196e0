/*
 * Checks where drawer entries and web links lead: a plain page, an account page loaded with the
 * session headers, an about page handed to another app, images framed in HTML and PDFs sent to a
 * viewer. webView() finds the web view as the last child of the fragment container.
 */
package com.dradatix.tidy;

import static com.dradatix.tidy.ProfileTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.WebViewActivity;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WebViewsTest extends AppTest {

    static WebView webView(Activity a) {
        FrameLayout frame = a.findViewById(R.id.fragment_container);
        // Assumes the web view is the last view added to the container.
        return (WebView) frame.getChildAt(frame.getChildCount() - 1);
    }

    @Test public void menuPagesOpenInTheirWebViews() throws Exception {
        String[] session = signIn("demo@tidy.example", "tidy1234");
        Intent menu = fromDrawer("Our menu");
        assertEquals(WebViewActivity.class.getName(), menu.getComponent().getClassName());
        Activity plain = Robolectric.buildActivity(WebViewActivity.class, menu).setup().get();
        assertEquals("http://localhost:18080/pages/menu", shadowOf(webView(plain)).getLastLoadedUrl());

        Intent account = fromDrawer("My account");
        Activity signed = Robolectric.buildActivity(AuthenticatedWebViewActivity.class, account).setup().get();
        assertEquals("http://localhost:18080/pages/account", shadowOf(webView(signed)).getLastLoadedUrl());
        // The account page is loaded with extra headers carrying the session id and auth key.
        Map<String, String> headers = shadowOf(webView(signed)).getLastAdditionalHttpHeaders();
        assertEquals(session[0], headers.get("Tidy-Session-ID"));
        // Those headers are accepted by the server, which answers with the signed-in page.
        assertTrue(call("GET", "/pages/account", headers.get("Tidy-Session-ID"), headers.get("Tidy-Auth-Key"), null).contains("Signed in as demo@tidy.example"));

        Intent about = fromDrawer("About us");
        // About opens outside the app through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("http://localhost:18080/pages/about", about.getDataString());
    }

    @Test public void imagesAreFramedAndPdfsGoToAViewer() throws Exception {
        signIn("demo@tidy.example", "tidy1234");
        Activity image = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.create(RuntimeEnvironment.getApplication(), "http://localhost:18080/images/gift-banner.png")).setup().get();
        // An image URL is wrapped in an HTML page with an img tag and loaded as data, not as a
        // URL.
        assertTrue(shadowOf(webView(image)).getLastLoadData().data.contains("<img id=\"resizeImage\" src=\"http://localhost:18080/images/gift-banner.png\""));
        Activity pdf = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.create(RuntimeEnvironment.getApplication(), "http://localhost:18080/pages/menu.pdf")).setup().get();
        // A PDF is handed to another app through ACTION_VIEW and the web screen finishes.
        assertEquals(Intent.ACTION_VIEW, shadowOf(pdf).getNextStartedActivity().getAction());
        assertTrue(pdf.isFinishing());
    }
}
