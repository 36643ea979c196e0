package com.dradatix.tidy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import clubserver.ClubServer;
import com.dradatix.aston.client.jsinterface.PaymentJavascriptInterface;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The pre-order page in PaymentWebViewActivity and its JS bridge paying through the club server. */
public class PaymentWebViewTest extends AppTest {
    static final String ORDER = "{\"orderRef\":\"web-1\",\"orderStoreId\":\"store-central\",\"title\":\"Order ahead\",\"total\":14.00,\"tax\":1.27,"
            + "\"items\":[{\"name\":\"Flat white\",\"amount\":4.50,\"quantity\":2,\"tax\":0.82},{\"name\":\"Banana bread\",\"amount\":5.00,\"quantity\":1,\"tax\":0.45}]}";
    static final String REFUSED = "javascript:window._tidyCallback(\"order-7\", new Error(\"There was an error with the request\"), null);";
    ClubServer club;
    WebView web;
    PaymentJavascriptInterface bridge;
    String asked;

    @Before public void startClub() throws Exception {
        club = new ClubServer(18081, null);
    }

    @After public void stopClub() throws Exception {
        club.stop();
    }

    /** Opens the location's pre-order link the way the app does and waits for the page to load with the bridge. */
    Activity openPreorder(int location) throws Exception {
        PaymentMethodsTest.connectClub();
        JsonObject loc = ClubTest.call("http://localhost:18080/merchant", "GET", null, null).getAsJsonArray("locations").get(location).getAsJsonObject();
        String link = loc.getAsJsonObject("preordering").get("link").getAsString();
        Activity a = Robolectric.buildActivity(PaymentWebViewActivity.class, PaymentWebViewActivity.create(RuntimeEnvironment.getApplication(), link)).setup().get();
        web = (WebView) ((FrameLayout) a.findViewById(R.id.fragment_container)).getChildAt(0);
        assertTrue(waitFor(() -> link.equals(shadowOf(web).getLastLoadedUrl())));
        bridge = (PaymentJavascriptInterface) shadowOf(web).getJavascriptInterface("_tidyInterface");
        return a;
    }

    /** The page's pay button: paymentJSON, then the answer to the app's "Accept Charge?" dialog; returns the JS loaded back. */
    String pay(String order, int button) throws Exception {
        String before = shadowOf(web).getLastLoadedUrl();
        bridge.paymentJSON(order, "order-7");
        asked = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        assertTrue(shadowOf(web).getLastLoadedUrl(), waitFor(() -> !before.equals(shadowOf(web).getLastLoadedUrl())));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test public void preorderPayment() throws Exception {
        Activity a = openPreorder(0);
        assertTrue(waitFor(() -> "tidy".equals(bridge.getAstonMerchantId("store-central"))));
        assertEquals("Dana Demo demo@tidy.example", bridge.getFirstName() + " " + bridge.getLastName() + " " + bridge.getEmail());
        String js = pay(ORDER, DialogInterface.BUTTON_POSITIVE);
        assertTrue(asked, asked.endsWith("wants to charge you $14.00"));
        assertTrue(js, js.matches("javascript:window\\._tidyCallback\\(\"order-7\", null, \\{\"nonce\": \"auth-[-0-9a-f]+\"\\}\\);"));
        bridge.complete();
        assertTrue(waitFor(() -> visibleTexts(a).contains("Done")));
        bridge.close();
        assertTrue(a.isFinishing());
    }

    /** Order -> OrderRequest: a store id resolves to the location's club merchant, else the order's merchantId goes as is. */
    @Test public void orderMapping() throws Exception {
        openPreorder(1);
        assertTrue(waitFor(() -> "tidy-harbour".equals(bridge.getAstonMerchantId("store-harbour"))));
        String direct = ORDER.replace("\"orderStoreId\":\"store-central\"", "\"orderStoreId\":\"\",\"merchantId\":\"tidy-harbour\"");
        assertTrue(pay(direct, DialogInterface.BUTTON_POSITIVE).contains("null, {\"nonce\": \"auth-"));
        assertEquals(REFUSED, pay(ORDER.replace("store-central", "store-elsewhere"), DialogInterface.BUTTON_POSITIVE));
    }

    /** With the default card deleted and another left, the pre-order still pays (the app sends no card id). */
    @Test public void preorderAfterDefaultCardDeleted() throws Exception {
        openPreorder(0);
        String token = ClubTest.prefs().getAstonToken(), me = ClubTest.CLUB + "/customer/me";
        String first = ClubTest.call(me, "GET", token, null).getAsJsonArray("cards").get(0).getAsJsonObject().get("_id").getAsString();
        ClubTest.call(me + "/card", "POST", token, "{\"nonce\":\"nonce-2nd\"}");
        ClubTest.call(me + "/card/" + first, "DELETE", token, null);
        assertTrue(waitFor(() -> "tidy".equals(bridge.getAstonMerchantId("store-central"))));
        assertTrue(pay(ORDER, DialogInterface.BUTTON_POSITIVE).contains("null, {\"nonce\": \"auth-"));
    }

    /** A rejected charge and one the club refuses both reach the page as an Error (only the exception's message), never a nonce. */
    @Test public void bridgeErrors() throws Exception {
        openPreorder(0);
        assertEquals("javascript:window._tidyCallback(\"order-7\", new Error(\"Payment cancelled.\"), null);", pay(ORDER, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(REFUSED, pay(ORDER.replace("\"total\":14.00", "\"total\":9.00"), DialogInterface.BUTTON_POSITIVE));
    }
}
