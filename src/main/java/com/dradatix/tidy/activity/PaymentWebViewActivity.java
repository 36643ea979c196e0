/*
 * Hosts a payment web page in a WebView and exposes a bridge object that the page's script can
 * call. Through the bridge the page reads the user's name and contact details, maps a store ID to
 * a merchant ID, and signals completion or closing. createWebView sets up the progress overlay and
 * bridge, then starts two asynchronous lookups: store locations and the current user. The page URL
 * is loaded only after the user lookup returns, whether it succeeds or fails. The locations lookup
 * is not waited for, so a store lookup made before it finishes finds an empty map.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dradatix.aston.client.jsinterface.AstonClubPaymentInterface;
import com.dradatix.aston.client.jsinterface.Order;
import com.dradatix.aston.client.jsinterface.PaymentInterface;
import com.dradatix.aston.client.jsinterface.PaymentJavascriptInterface;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.ui.button.ThemeButton;
import com.dradatix.tidy.ui.component.StatusView_;
import com.dradatix.tidy.ui.web.WebViewFactory;
import com.dradatix.tidy.util.Graphics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentWebViewActivity extends WebViewActivity implements View.OnClickListener {

    /**
     * Set by PaymentWebViewActivity_MembersInjector; they are package-private so it can assign
     * them directly.
     */
    UserAgentProvider mUserAgentProvider;
    AstonClubTokenProvider mTokenProvider;
    MerchantContext mMerchantContext;
    UserContext mUserContext;
    TidyConfiguration mTidyConfiguration;

    /**
     * Maps a location's preordering ID to its other ID; filled only by the locations callback in
     * createWebView.
     */
    private Map<String, String> mLocationsByStoreId = new HashMap<>();

    /**
     * Null until the user lookup succeeds; the bridge getters return them as they are, null
     * included.
     */
    private String mFirstName, mLastName, mEmail, mPhone;
    private Button mButton;
    private StatusView_ loadingView;

    /**
     * The page URL travels as the intent's data Uri.
     */
    public static Intent create(Context context, String linkUrl) {
        Intent intent = new Intent(context, PaymentWebViewActivity.class);
        intent.setData(Uri.parse(linkUrl));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setNavigationMode(NavigationMode.CLOSE);
    }

    @Override
    protected WebView createWebView(Uri uri) {

        final String url = uri.toString();
        WebView webView = new WebView(this);
        // The overlay is taken from the layout; the progress callback below shows it while
        // progress is under 100 and hides it at 100.
        loadingView = (StatusView_) findViewById(R.id.loading_overlay);
        loadingView.setProgressBarColor(getResources().getColor(R.color.pin_entry_bg));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    loadingView.setVisibility(View.GONE);
                }
                // Else show progress
                else{
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });

        WebViewClient client = new WebViewClient();
        webView.setWebViewClient(client);

        // The root URI, access token and user agent are read once, when the view is created.
        PaymentInterface paymentInterface = new TidyAstonClubPaymentInterface(
                mTidyConfiguration.getAstonRootUri(),
                mTokenProvider.getAstonClubAccessToken(),
                mUserAgentProvider.provideUserAgent()
        );

        final PaymentJavascriptInterface jsInterface = new PaymentJavascriptInterface(paymentInterface, webView);
        // Script on the page reaches the bridge under the name "_tidyInterface"; the URL is loaded
        // into the view this call returns.
        final WebView jsWebView = WebViewFactory.createJavascriptInterfaceView(
                webView,
                null,
                jsInterface,
                "_tidyInterface"
        );

        mMerchantContext.getLocations(new AsyncResultCallback<List<MerchantLocationEntity>>() {
            @Override
            public void onSuccess(List<MerchantLocationEntity> merchantLocationEntities) {
                for (MerchantLocationEntity loc : merchantLocationEntities) {
                    String pid = loc.getPreorderingId();
                    String aid = loc.getAstonId();
                    // Locations without a preordering ID are skipped; the stored value may still
                    // be null if the location has no other ID.
                    if (pid != null) {
                        mLocationsByStoreId.put(pid, aid);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {

            }
        });

        mUserContext.getCurrent(new AsyncResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity userEntity) {
                mFirstName = userEntity.getFirstName();
                mLastName = userEntity.getLastName();
                mEmail = userEntity.getEmail();
                mPhone = userEntity.getMobile();
                // On success the fields are set before the load starts, so the page can read them
                // as soon as it loads.
                jsWebView.loadUrl(url);
            }

            @Override
            public void onFail(Exception ex) {
                // The page still loads on failure, but the profile fields stay null.
                jsWebView.loadUrl(url);
            }
        });

        return webView;
    }

    @Override
    protected void onAddWebView(FrameLayout frame) {
        super.onAddWebView(frame);

        // Hidden until complete() reveals it; tapping it finishes the activity through onClick.
        mButton = new ThemeButton(this);
        mButton.setText("Done");

        FrameLayout.LayoutParams buttonLayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        // A 10 dp margin converted to pixels for the current screen density.
        int margin = (int)Graphics.getDpAsPx(10, getResources());
        buttonLayout.setMargins(margin, margin, margin, margin);
        mButton.setLayoutParams(buttonLayout);
        mButton.setVisibility(View.GONE);
        mButton.setOnClickListener(this);

        frame.addView(mButton);
    }

    @Override
    public void onClick(View view) {
        // The Done button is the only view given this listener.
        this.finish();
    }

    private class TidyAstonClubPaymentInterface extends AstonClubPaymentInterface {

        private final String TAG = TidyAstonClubPaymentInterface.class.getSimpleName();

        public TidyAstonClubPaymentInterface(String baseUrl, String accessToken, String userAgent) {
            super(PaymentWebViewActivity.this, baseUrl, accessToken, userAgent);
        }

        @Override
        public String getFirstName() {
            Log.d(TAG, "getFirstName " + mFirstName);
            return mFirstName;
        }

        @Override
        public String getLastName() {
            Log.d(TAG, "getLastName " + mLastName);
            return mLastName;
        }

        @Override
        public String getEmail() {
            Log.d(TAG, "getEmail " + mEmail);
            return mEmail;
        }

        @Override
        public String getPhone() {
            Log.d(TAG, "getPhone " + mPhone);
            return mPhone;
        }

        /**
         * Returns null for an unknown store ID and also for a store stored with a null value.
         */
        @Override
        public String getAstonMerchantId(String merchantId) {

            Log.d(TAG, "Looking for store " + merchantId);

            String id = null;
            if (mLocationsByStoreId.containsKey(merchantId)) {
                id = mLocationsByStoreId.get(merchantId);
                Log.d(TAG, "Found merchant ID " + id);
            }

            return id;
        }

        @Override
        public String getOS() {
            return "android";
        }

        @Override
        public void payment(Order order, Callback callback) {
            super.payment(order, callback);
        }

        @Override
        public void complete() {
            Log.d(TAG, "complete");
            // View changes must run on the main thread, and this bridge call may arrive on another
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mButton.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void close() {
            // Closing finishes the activity directly, without showing the Done button.
            finish();
        }
    }
}
