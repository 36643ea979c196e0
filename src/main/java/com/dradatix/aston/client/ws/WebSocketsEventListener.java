/*
 * Keeps one OkHttp WebSocket connection for API events and forwards each JSON text message to an
 * ApiEventListener. connect() opens the socket with the token as a query parameter. onOpen stores
 * the socket that disconnect() later closes on a background AsyncTask, and onClose clears it.
 * Incoming text is parsed with Gson into an EventMessage, and every named event goes to
 * onApiEvent. Names of the form category.event are also routed to onCheckinEvent, or, after a
 * second parse as TransactionEventMessage, to onTransactionEvent.
 */
package com.dradatix.aston.client.ws;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.dradatix.aston.client.json.JsonUtils;
import com.dradatix.aston.client.models.EventArgs;
import com.dradatix.aston.client.models.EventMessage;
import com.dradatix.aston.client.models.TransactionEventArgs;
import com.dradatix.aston.client.models.TransactionEventMessage;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

public class WebSocketsEventListener implements WebSocketListener
{

    private static final String TAG = WebSocketsEventListener.class.getName();

    private final String mWsUri;
    private final String mToken;
    private final ApiEventListener mListener;

    private Gson mGson;
    /**
     * Set by onOpen and cleared by onClose, so it is null before the handshake completes and after
     * the socket closes; disconnect() skips the close while it is null.
     */
    private WebSocket mWebSocket;
    /**
     * Created only in connect(); disconnect() dereferences it, so connect() must have run first.
     */
    private OkHttpClient mClient;

    public WebSocketsEventListener(String wsUri, String token, ApiEventListener listener)
    {
        this.mWsUri = wsUri;
        this.mToken = token;
        this.mListener = listener;
        this.mGson = JsonUtils.createGson();
    }

    public void connect()
    {
        this.mClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(mWsUri + "?access_token=" + mToken)
                .build();

        // Returns at once; the outcome arrives later through this object's onOpen, onMessage,
        // onClose or onFailure callbacks.
        WebSocketCall.create(this.mClient, request).enqueue(this);
    }

    public void disconnect()
    {
        new AsyncTask<Void, Void, Void>()
        {

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);

                // Runs after doInBackground, so the dispatcher threads are shut down only once the
                // close attempt has finished.
                mClient.getDispatcher().getExecutorService().shutdown();
            }

            @Override
            protected Void doInBackground(Void... params)
            {
                try
                {
                    if (mWebSocket != null)
                        mWebSocket.close(0, "Client requested disconnect");
                } catch (IOException e)
                {
                    Log.e(TAG, "Unable to close websocket: " + e.getMessage());
                }
                return null;
            }

        }.execute();
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response)
    {
        this.mWebSocket = webSocket;

    }

    private void writeString(String string, WebSocket webSocket) throws IOException
    {
        webSocket.sendMessage(WebSocket.PayloadType.TEXT, new Buffer().writeUtf8(string));
    }

    @Override
    public void onMessage(BufferedSource payload, WebSocket.PayloadType type) throws IOException
    {
        switch (type)
        {
            case TEXT:
                String message = payload.readUtf8();
                handleApiMessage(message);
                break;
            case BINARY:
            {
                String hex = payload.readByteString().hex();
                Log.w(TAG, "Unexpected binary message received: " + hex);
                break;
            }
            default:
                throw new IllegalStateException("Unknown payload type: " + type);
        }

        // Reached after both TEXT and BINARY; the default case throws first and leaves the payload
        // open.
        payload.close();
    }

    private void handleApiMessage(String message)
    {
        EventMessage msg = mGson.fromJson(message, EventMessage.class);
        // Gson returns null for empty input, and events without a name are dropped before any
        // listener is called.
        if (msg == null || msg.name == null)
            return;

        mListener.onApiEvent(msg.name, msg.data);

        // For example "transaction.created" gives domain "transaction" and event "created"; "ping"
        // or "a.b.c" give other lengths and reach only onApiEvent.
        String[] eventParts = msg.name.split("\\.");
        if (eventParts.length == 2) // "<category>.<event>"
        {
            String domain = eventParts[0];
            String event = eventParts[1];

            if (domain.equals("checkin"))
            {
                mListener.onCheckinEvent(event, msg.data);
            } else if (domain.equals("transaction"))
            {
                // Parsed a second time so that data deserializes as TransactionEventArgs rather
                // than the generic EventArgs.
                TransactionEventMessage trMsg = mGson.fromJson(message, TransactionEventMessage.class);
                mListener.onTransactionEvent(event, trMsg.data);
            }
        }
    }

    @Override
    public void onPong(Buffer payload)
    {
        Log.d(TAG, "PONG: " + payload.readUtf8());
    }

    @Override
    public void onClose(int code, String reason)
    {
        mWebSocket = null;
        Log.d(TAG, "CLOSE: " + code + " " + reason);
    }

    @Override
    public void onFailure(IOException e, Response response)
    {
        e.printStackTrace();
    }

    public interface ApiEventListener
    {
        void onApiEvent(String event, EventArgs args);

        void onCheckinEvent(String name, EventArgs args);

        void onTransactionEvent(String name, TransactionEventArgs args);
    }
}
