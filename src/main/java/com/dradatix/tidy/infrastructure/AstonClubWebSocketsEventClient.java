package com.dradatix.tidy.infrastructure;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dradatix.aston.client.models.EventArgs;
import com.dradatix.aston.client.models.TransactionEventArgs;
import com.dradatix.aston.client.ws.WebSocketsEventListener;
import com.dradatix.tidy.domain.interfaces.AstonClubEventClient;
import com.dradatix.tidy.domain.interfaces.AstonClubEventEmitter;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.models.astonclub.AstonClubEvent;
import com.dradatix.tidy.domain.models.astonclub.TransactionEvent;

import java.util.ArrayList;

/**
 * <b>Design: Bridge/ Adapter</b>
 * <p>
 * This class provides a bridge between low level web socket client and WebSockets client.
 * The implementation contains shared logic between all instances making it a static/ shared
 * web socket connection.
 */
public class AstonClubWebSocketsEventClient implements AstonClubEventClient {

    /**
     * Kept for reference only; all socket work goes through the shared connection, which holds its
     * own copies.
     */
    private final AstonClubTokenProvider mTokenProvider;
    private final String mUrl;
    private final ArrayList<AstonClubEventEmitter.Listener> mListeners = new ArrayList<>();

    private final SharedWebSocketsConnection mSharedWebSocketsConnection;

    /**
     * One connection for the whole process. The url and token provider of the first instance
     * created win, and later instances reuse that connection whatever they pass in.
     */
    private static SharedWebSocketsConnection sSharedWebSocketsConnection;

    /**
     * Static accessor for shared web sockets connection.
     *
     * @param tokenProvider
     * @param url
     */
    private static SharedWebSocketsConnection getSharedConnection(
            AstonClubTokenProvider tokenProvider,
            String url) {

        if (sSharedWebSocketsConnection != null) {
            return sSharedWebSocketsConnection;
        }

        sSharedWebSocketsConnection = new SharedWebSocketsConnection(url, tokenProvider);
        return sSharedWebSocketsConnection;
    }

    /**
     * Creates new instance of Aston Club web sockets client.
     *
     * @param tokenProvider
     * @param url
     */
    public AstonClubWebSocketsEventClient(AstonClubTokenProvider tokenProvider, String url) {
        mTokenProvider = tokenProvider;
        mUrl = url;
        // Every instance points at the same connection object that getEmitter returns.
        mSharedWebSocketsConnection = getSharedConnection(tokenProvider, url);
    }

    /**
     * Adds new listener for Web Socket events.
     *
     * @param listener
     */
    @Override
    public void addListener(AstonClubEventEmitter.Listener listener) {
        // Bound listeners are tracked here so that close and finalize can detach them from the
        // shared connection.
        synchronized (mListeners) {
            mListeners.add(listener);
            mSharedWebSocketsConnection.addListener(listener);
        }
    }

    /**
     * Adds new listener for web sockets events that can be removed individually.
     *
     * @param listener
     */
    @Override
    public void addUnboundListener(AstonClubEventEmitter.Listener listener) {
        // Not tracked by this instance, so close will not detach it; the caller must remove it.
        mSharedWebSocketsConnection.addListener(listener);
    }

    /**
     * Removes unbound listener for web sockets events previously bound with AddUnboundListener
     * method.
     *
     * @param listener
     */
    @Override
    public void removeUnboundListener(AstonClubEventEmitter.Listener listener) {
        mSharedWebSocketsConnection.removeListener(listener);
    }

    /**
     * Returns event emitter for external use.
     */
    @Override
    public AstonClubEventEmitter getEmitter() {
        return sSharedWebSocketsConnection;
    }

    /**
     * Removes bound listener from web sockets events.
     *
     * @param listener
     */
    @Override
    public void removeListener(AstonClubEventEmitter.Listener listener) {
        synchronized (mListeners) {
            mSharedWebSocketsConnection.removeListener(listener);
            mListeners.remove(listener);
        }
    }

    /**
     * Closes current instance of event client and releases resources.
     */
    public void close() {
        removeAllListeners();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        removeAllListeners();
    }

    /**
     * Only the shared connection is detached; this instance's own list keeps its entries.
     */
    private void removeAllListeners() {
        if (mListeners != null && mSharedWebSocketsConnection != null
                && mListeners.size() > 0) {

            for (AstonClubEventEmitter.Listener listener : mListeners) {
                mSharedWebSocketsConnection.removeListener(listener);
            }
        }
    }

    /**
     * Shared and static implementation that keeps package of Web Sockets API binding logic.
     * This class represents one shared web sockets connection that is used by multiple instances to keep
     * in sync. However, this is not hidden behind Singleton design.
     */
    private static class SharedWebSocketsConnection implements
            WebSocketsEventListener.ApiEventListener,
            AstonClubEventEmitter {

        private final String TAG = this.getClass().getName();

        private final String mUrl;
        private final AstonClubTokenProvider mTokenProvider;
        private final ArrayList<AstonClubEventEmitter.Listener> mListeners = new ArrayList<>();


        private WebSocketsEventListener mWebSocketEvents;

        public SharedWebSocketsConnection(String url, AstonClubTokenProvider tokenProvider) {
            mUrl = url;
            mTokenProvider = tokenProvider;
        }


        @Override
        public void addListener(AstonClubEventEmitter.Listener listener) {
            // The socket opens when a listener is added while none is open. If no token is available
            // at that moment, the next listener added once a token exists opens it.
            synchronized (mListeners) {
                if (mWebSocketEvents == null) {
                    openWebSocket();
                }

                mListeners.add(listener);
            }
        }

        @Override
        public void removeListener(AstonClubEventEmitter.Listener listener) {
            synchronized (mListeners) {
                mListeners.remove(listener);

                // The last removal does not close at once; closing is deferred so a quick re-add
                // can reuse the socket.
                if (hasNoListeners()) {
                    delayedCloseWebSocket();
                }
            }
        }

        private boolean hasNoListeners() {
            return mListeners.size() == 0;
        }

        public void emitTransactionEvent(String name, TransactionEvent event) {
            synchronized (mListeners) {
                // Listeners run while the lock is held, over a copy of the list, so a listener may
                // add or remove listeners from inside its callback.
                for (AstonClubEventEmitter.Listener listener : new ArrayList<>(mListeners)) {
                    listener.onTransactionEvent(name, event);
                }
            }
        }

        public void emitCheckinEvent(String name, AstonClubEvent event) {
            synchronized (mListeners) {
                for (AstonClubEventEmitter.Listener listener : new ArrayList<>(mListeners)) {
                    listener.onCheckinEvent(name, event);
                }
            }
        }

        /**
         * Helper method used to open WebSocket connection.
         */
        private void openWebSocket() {

            String token = mTokenProvider.getAstonClubAccessToken();
            // A null or empty token means no connection is attempted, and mWebSocketEvents stays
            // as it was.
            if (token == null || token.equals("")) {
                return;
            }

            try {
                mWebSocketEvents = new WebSocketsEventListener(mUrl, mTokenProvider.getAstonClubAccessToken(), this);
                mWebSocketEvents.connect();

            } catch (Exception ex) {
                // A failed connect is logged, not rethrown, and leaves no socket reference behind.
                mWebSocketEvents = null;
                Log.e(TAG, "Error opening WebSocket: " + ex.getMessage());
            }

        }

        /// <summary>
        /// Schedules WebSocket closure to allow reconnect with minimal overhead.
        /// </summary>
        private void delayedCloseWebSocket() {

            // The Handler binds to the calling thread's Looper, or to the main Looper when the
            // calling thread has none. After 5000 ms the listener count is checked again, and
            // the socket is closed only if still nobody listens.
            Looper looper = Looper.myLooper();
            new Handler(looper != null ? looper : Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        synchronized (mListeners) {
                            if (hasNoListeners()) {
                                closeWebSocket();
                            }
                        }
                    }
                }
            }.sendEmptyMessageDelayed(1, 5000);
        }

        /**
         * Method used to close underlying web socket connection.
         */
        private void closeWebSocket() {
            // Repeated closes are harmless because the reference is cleared after the first one.
            if (mWebSocketEvents != null) {
                mWebSocketEvents.disconnect();
                mWebSocketEvents = null;
            }
        }

        @Override
        public void onApiEvent(String name, EventArgs data) {
            // Not used.
        }

        @Override
        public void onTransactionEvent(String name, TransactionEventArgs data) {

            // Copies the ids into the domain model so listeners never see client library types.
            TransactionEvent event = new TransactionEvent();
            event.setCustomerId(data.getCustomerId());
            event.setTransactionId(data.getTransactionId());
            event.setCheckinId(data.getCheckinId());
            event.setMerchantId(data.getMerchantId());

            emitTransactionEvent(name, event);
        }

        @Override
        public void onCheckinEvent(String name, EventArgs data) {
            AstonClubEvent event = new AstonClubEvent();
            event.setCheckinId(data.getCheckinId());
            event.setMerchantId(data.getMerchantId());

            emitCheckinEvent(name, event);
        }
    }
}
