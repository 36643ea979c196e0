/*
 * Wraps a Socket.IO connection and HTTP calls behind one shared client whose server root and
 * namespace are kept in static fields set by init. Socket.IO emits go through one private emit. It
 * connects on demand, queues a single event while a connection is in progress, and wraps the
 * payload in a one-element JSON array. The server's acknowledgement is routed through a
 * replaceable generator that parses it for a typed listener. HTTP helpers build a request from
 * either a full URL or root plus namespace plus endpoint, then hand it to one of four execute
 * methods that report through the matching listener type. The socket field is the shared
 * connection state: connect sets it, disconnect callbacks clear it, and emit, listen and
 * isConnected read it.
 */
package com.dradatix.llib.network;

import android.net.Uri;
import android.util.Log;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.AsyncHttpRequestBody;
import com.koushikdutta.async.http.body.JSONObjectBody;
import com.koushikdutta.async.http.socketio.Acknowledge;
import com.koushikdutta.async.http.socketio.ConnectCallback;
import com.koushikdutta.async.http.socketio.DisconnectCallback;
import com.koushikdutta.async.http.socketio.EventCallback;
import com.koushikdutta.async.http.socketio.SocketIOClient;
import com.koushikdutta.async.http.socketio.SocketIORequest;
import com.dradatix.llib.util.LokeApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * root and namespace are static, so calling init on any instance changes the addresses every
 * instance uses; both must be set before connect or any endpoint request, since both format them
 * into the address.
 */
public class LokeClient {
    /* Variables */
    protected static LokeClient sharedClient;
    /**
     * Server base address, written by init and used both for the Socket.IO request and as the
     * prefix in urlForEndpoint.
     */
    private static String root;
    /**
     * Passed to SocketIORequest and also inserted between root and endpoint in HTTP URLs, so both
     * channels share it.
     */
    private static String namespace;
    /**
     * Message passed with most success callbacks; a fresh connection reports its own text and
     * uploads pass on RequestTask's message.
     */
    private static String MESSAGE_OK = "OK";
    /**
     * Reported by both listen overloads when no socket exists; they fail at once rather than
     * connecting.
     */
    private static String MESSAGE_NO_CONNECTION = "The socketIO is not connected.";
    /**
     * Gates only the write in log(); argument strings such as toString(4) output are still built
     * before log is called.
     */
    private static boolean debug = false;
    private static final String TAG = "LokeClient";
    /**
     * The only status executeJSONObjectRequest maps to failure; no other status is checked.
     */
    private static final int STATUS_BAD_REQUEST = 400;
    /**
     * True from the start of connect until its callback runs, on success or failure; emit reads it
     * to queue instead of starting another connection.
     */
    private boolean connecting;
    /**
     * Set through setClientListener and told only about disconnects seen by the callback installed
     * in connect, not about ones started by disconnect().
     */
    private LokeClientListener listener;
    /**
     * Holds at most one queued emit; a second emit while connecting replaces the first, and the
     * event is sent only when emitPending is called, which nothing in this class does.
     */
    private PendingEmit pendingEmit;
    /**
     * SIO_CONNECTION_FAILED is used both for failed connects and for acknowledgements that fail to
     * parse.
     */
    public enum StatusCode { OK, SIO_CONNECTION_FAILED, SIO_RESPONSE_ERROR, HTTP_REQUEST_FAILED, IMAGE_REQUEST_FAILED};
    /**
     * Each value maps to one request type in requestWithUrl; DELETE is built as a generic
     * AsyncHttpRequest from a parsed Uri with the method name.
     */
    public enum RequestMethod { GET, POST, DELETE };
    private boolean isIdle = true;
    /**
     * Non-null exactly while a connection is held: set in connect's callback, cleared by either
     * disconnect callback.
     */
    private SocketIOClient socket = null;
    /**
     * Default generator for JSONArray listeners: a null listener yields a null Acknowledge, so
     * emit delivers nothing to the caller; otherwise the first acknowledgement argument is parsed
     * as a JSONArray. Replaceable through setJSONArrayAcknowledgeGen.
     */
    private JSONArrayAcknowledgeGen arrAck = new JSONArrayAcknowledgeGen() {
        @Override
        public Acknowledge acknowledgeWithListener(final JSONArrayResponseListener listener)
        {
            return listener == null ? null : new Acknowledge() {
                @Override
                public void acknowledge(JSONArray arguments) {
                    JSONArray response = null;
                    try { // Get the payload data from the response.
                        // toString(4) can itself throw JSONException, which lands in the same
                        // failure path as a parse error.
                        log("Json Array Response: " + arguments.toString(4));
                        // A server ack of [[1,2]] yields [1,2]; an empty argument array, such as
                        // the one emit passes when connecting fails, throws here and becomes
                        // OnResponseFailure.
                        response = arguments.getJSONArray(0);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors reach the listener with a null payload, the exception
                        // message and SIO_CONNECTION_FAILED.
                        if(listener != null)
                            listener.OnResponseFailure(null, e.getMessage(), StatusCode.SIO_CONNECTION_FAILED);
                        return;
                    }

                    if(listener != null) // Send the response back to the listener
                        listener.OnResponseSuccess(response, MESSAGE_OK, StatusCode.OK);
                }
            };
        }
    };

    /**
     * Same shape as arrAck but for JSONObject listeners; replaceable through
     * setJSONObjectAcknowledgeGen.
     */
    private JSONObjectAcknowledgeGen objAck = new JSONObjectAcknowledgeGen() {
        @Override
        public Acknowledge acknowledgeWithListener(final JSONObjectResponseListener listener)
        {
            return listener == null ? null : new Acknowledge() {
                @Override
                public void acknowledge(JSONArray arguments) {
                    JSONObject response = null;
                    try { // Get the payload data from the response.
                        log("Json Object Response: " + arguments.toString(4));
                        // Only the first argument is read: for an ack of [{"id":1}, 5] the
                        // listener gets {"id":1} and 5 is ignored; a non-object first element
                        // throws and goes to failure.
                        response = arguments.getJSONObject(0);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        if(listener != null)
                            listener.OnResponseFailure(null, e.getMessage(), StatusCode.SIO_CONNECTION_FAILED);
                        return;
                    }

                    if(listener != null) // Send the response back to the listener
                        listener.OnResponseSuccess(response, MESSAGE_OK, StatusCode.OK);
                }
            };
        }
    };

    /** Interfaces **/
    public interface JSONArrayAcknowledgeGen { Acknowledge acknowledgeWithListener(final JSONArrayResponseListener listener); }
    /**
     * Both generator interfaces decide how raw acknowledgement arrays become listener calls; emit
     * only asks them for an Acknowledge, which may be null.
     */
    public interface JSONObjectAcknowledgeGen { Acknowledge acknowledgeWithListener(final JSONObjectResponseListener listener); }

    /**
     * Receives notice when an established connection drops through the callback installed in
     * connect.
     */
    public interface LokeClientListener {
        void OnClientDisconnected();
    }

    /**
     * Each response listener gets payload, message and StatusCode; on failure the payload is null
     * or whatever partial result the library produced.
     */
    public interface JSONArrayResponseListener {
        void OnResponseSuccess(JSONArray payload, String message, StatusCode statusCode);

        void OnResponseFailure(JSONArray payload, String message, StatusCode statusCode);
    }

    public interface JSONObjectResponseListener {
        void OnResponseSuccess(JSONObject payload, String message, StatusCode statusCode);

        void OnResponseFailure(JSONObject payload, String message, StatusCode statusCode);
    }

    public interface StringResponseListener {
        void OnResponseSuccess(String payload, String message, StatusCode statusCode);

        void OnResponseFailure(String payload, String message, StatusCode statusCode);
    }

    public interface FileResponseListener {
        void OnResponseSuccess(File payload, String message, StatusCode statusCode);

        void OnResponseFailure(File payload, String message, StatusCode statusCode);
    }

    /* Logging */

    public static void setDebugEnabled( boolean isEnabled ) {
        debug = isEnabled;
    }

    private static void log( String msg ) {
        if( debug ) {
            Log.v( TAG, msg );
        }
    }

    /* Initializing */

    public static LokeClient shared() {
        // Created on the first call; every later call returns that same instance.
        if( sharedClient == null )
            sharedClient = new LokeClient();
        return sharedClient;
    }

    /**
     * Writes static fields, so it affects every instance; no connection is made here.
     */
    public void init( String rootServerUrl, String namespaceName ) {
        root = rootServerUrl;
        namespace = namespaceName;
    }

    /* Connect/Disconnect */

    public void connect(final StringResponseListener listener)
    {
        // A non-null socket counts as connected, so the listener is told OK at once; it is called
        // without a null check on this path, so listener must be non-null here.
        if( socket != null ) { // Don't connect if socket already connected.
            listener.OnResponseSuccess(null, MESSAGE_OK, StatusCode.OK);
            return;
        }

        setIsIdle(false);
        // Set before the async connect so an emit arriving meanwhile is queued rather than
        // starting another connect.
        connecting = true; // Set connecting flag.
        SocketIORequest sioRequest = new SocketIORequest(root, namespace); // Setup the socketio request.
        // Uses the shared default AsyncHttpClient; the callback runs later with either an
        // exception or the connected client.
        SocketIOClient.connect(AsyncHttpClient.getDefaultInstance(), sioRequest, new ConnectCallback() {
            @Override
            public void onConnectCompleted(Exception ex, SocketIOClient client) {
                if(ex != null) { // Connection Failed.
                    // Cleared on failure too, otherwise later emits would keep queuing instead of
                    // retrying the connection.
                    connecting = false;
                    ex.printStackTrace();
                    if(listener != null)
                        listener.OnResponseFailure(null, ex.getMessage(), StatusCode.SIO_CONNECTION_FAILED);

                    setIsIdle(true);
                    return;
                }

                // socket is assigned before the success callback runs, so an emit replayed from
                // that callback finds the connection and sends.
                socket = client; // Connection successful. Setup disconnect callback.
                socket.setDisconnectCallback(new DisconnectCallback() {
                    @Override
                    public void onDisconnect(Exception e) {
                        log("Disconnected from SocketIO.");
                        if(e != null)
                            e.printStackTrace();
                        // Clearing socket makes the next emit reconnect and makes listen fail with
                        // the no-connection message.
                        socket = null;

                        if(LokeClient.this.listener != null)
                            LokeClient.this.listener.OnClientDisconnected();
                    }
                });

                /* Complete connection and clear flag. */
                connecting = false;
                if(listener != null)
                    listener.OnResponseSuccess(null, "Connection Successful", StatusCode.OK);
                
                setIsIdle(true);
            }
        });
    }

    /**
     * Does nothing when not connected.
     */
    public void disconnect() {
        if( socket == null )
            return;

        // Replaces connect's disconnect callback so a requested disconnect does not notify the
        // client listener; socket stays non-null until this callback runs, so isConnected can
        // still be true right after disconnect returns.
        socket.setDisconnectCallback(new DisconnectCallback() {
            @Override
            public void onDisconnect(Exception e) {
                socket = null;
            }
        });

        socket.disconnect();
    }

    /* SocketIO: Emit */

    private class PendingEmit
    {
        private String event;
        private Object args;
        private Acknowledge ack;

        /**
         * Captures exactly the three values the central emit needs to be called again later.
         */
        public PendingEmit(String event, Object arguments, Acknowledge acknowledge)
        {
            this.event = event;
            args = arguments;
            ack = acknowledge;
        }
        
        public String event() {
            return event;
        }
        public Object args() {
            return args;
        }
        public Acknowledge ack() { return ack; }
    }

    /**
     * Central emit. When not connected it either queues (while connecting) or connects and
     * re-emits on success. If that connection fails, the event is dropped and ack is called with
     * an empty argument array.
     */
    private void emit(final String event, final Object args, final Acknowledge ack)
    {
        // With no socket the event is never sent during this call: it is either queued or sent
        // after a connect.
        if(socket == null) // Socket not connected: connect first or save as pending.
        {
            log("No socket connection for emit. Making connection.");
            // Only the latest event survives in pendingEmit while a connection is in progress.
            if(this.connecting) {
                log(String.format("Connection already being made. Saved %s as pending.", event));
                pendingEmit = new PendingEmit(event, args, ack); // Store Pending Event.
            }
            else
            {
                // On success the recursive emit finds socket set and sends; on failure the ack
                // gets an empty array, which the default generators turn into OnResponseFailure.
                connect(new StringResponseListener() {
                    @Override
                    public void OnResponseSuccess(String payload, String message, StatusCode statusCode) {
                        emit(event, args, ack);
                    }

                    @Override
                    public void OnResponseFailure(String payload, String message, StatusCode statusCode) {
                        if (ack != null)
                            ack.acknowledge(new JSONArray());
                    }
                });
            }
            return;
        }

        JSONArray container;
        try { // Wrap the arguments in a JSONArray
            // The payload is wrapped once: emitting {"a":1} sends the argument list [{"a":1}], and
            // an empty JSONArray sends [[]].
            container = new JSONArray();
            container.put(args);
        }
        catch(Exception e) {
            e.printStackTrace();
            return;
        }

        log(String.format("Emitting %s with args %s", event, args.toString()));
        setIsIdle(false); // Set busy
        // This wrapper is always passed, so the acknowledgement is logged even with no caller ack;
        // the caller's ack, if any, then gets the raw argument array.
        socket.emit(event, container, new Acknowledge() {
            @Override
            public void acknowledge(JSONArray arguments) {
                try {
                    log("Acknowledgement: " + arguments.toString(4));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                if (ack != null) // Inner acknowledge.
                    ack.acknowledge(arguments);
                setIsIdle(true); // Set idle.
            }
        });
    }

    /**
     * The private typed overloads pick the generator by listener type, not payload type:
     * JSONObject listeners go through objAck, JSONArray listeners through arrAck.
     */
    private void emit(String event, JSONObject json, JSONObjectResponseListener listener){ // JSONObject as response.
        emit(event, json, objAck.acknowledgeWithListener(listener));
    }

    private void emit(String event, JSONObject json, JSONArrayResponseListener listener){ // JSONArray as response.
        emit(event, json, arrAck.acknowledgeWithListener(listener));
    }

    private void emit(String event, JSONArray array, JSONArrayResponseListener listener){ // JSONArray as response.
        emit(event, array, arrAck.acknowledgeWithListener(listener));
    }

    private void emit(String event, JSONArray array, JSONObjectResponseListener listener){ // JSONObject as response.
        emit(event, array, objAck.acknowledgeWithListener(listener));
    }

    /**
     * The public overloads convert Guava collections with org.json constructors, so a list becomes
     * a JSONArray and a map a JSONObject before the private overloads pick the ack.
     */
    public void emit(String event, ImmutableList<Object> list, JSONObjectResponseListener listener){ // Emit list -> JSONArray -> JSONObject response.
        emit(event, new JSONArray(list), listener);
    }

    public void emit(String event, ImmutableList<Object> list, JSONArrayResponseListener listener){ // Emit list -> JSONArray -> JSONArray response.
        emit(event, new JSONArray(list), listener);
    }

    public void emit(String event, ImmutableMap<String, Object> map, JSONObjectResponseListener listener){ // Emit map -> JSONObject -> JSONObject response.
        emit(event, new JSONObject(map), listener);
    }

    public void emit(String event, ImmutableMap<String, Object> map, JSONArrayResponseListener listener){ // Emit map -> JSONObject -> JSONArray response.
        emit(event, new JSONObject(map), listener);
    }

    /**
     * Payload-less variants with a listener send an empty JSONObject, so the server receives [{}].
     */
    public void emit(String event, JSONObjectResponseListener listener){
        emit(event, new JSONObject(), listener);
    }

    public void emit(String event, JSONArrayResponseListener listener){
        emit(event, new JSONObject(), listener);
    }

    /**
     * The null is cast to pick one private overload; objAck then returns a null ack, so no
     * response reaches the caller.
     */
    public void emit(String event, ImmutableMap<String, Object> map) {
        emit(event, new JSONObject(map), (JSONObjectResponseListener)null);
    }

    public void emit(String event, ImmutableList<Object> list) {
        emit(event, new JSONArray(list), (JSONObjectResponseListener)null);
    }

    public void emit(final String event){
        // Unlike the listener variants this sends an empty JSONArray, giving the server [[]].
        emit(event, new JSONArray(), (JSONObjectResponseListener)null);
    }

    /**
     * Replays the stored event with its original acknowledgement through the central emit, then
     * empties the slot.
     */
    public void emitPending() {
        if(pendingEmit == null) // No pending emits to emit.
            return;

        log(String.format("Processing pending emit: %s", pendingEmit.event()));
        emit(pendingEmit.event(), pendingEmit.args(), pendingEmit.ack());
        pendingEmit = null;
    }

    /* SocketIO: Listen */

    public void listen(final String event, final JSONObjectResponseListener listener)
    {
        log("Listening for event: " + event);
        // No connect on demand here, unlike emit: without a socket the listener fails at once.
        if(socket == null) {  // Socket not connected
            listener.OnResponseFailure(null, MESSAGE_NO_CONNECTION, StatusCode.SIO_RESPONSE_ERROR);
            return;
        }

        // Busy is set and cleared around registration only, not around event delivery.
        setIsIdle(false);
        socket.addListener(event, new EventCallback() {
            @Override
            public void onEvent(org.json.JSONArray argument, Acknowledge acknowledge) {
                JSONObject response = null;
                try {
                    log("Response from listening to " + event + " :" + argument);
                    // Only the first event argument is passed on; an empty array or a non-object
                    // first element fails with SIO_RESPONSE_ERROR.
                    response = argument.getJSONObject(0);
                }
                catch(Exception e) {
                    e.printStackTrace();
                    listener.OnResponseFailure(null, e.getMessage(), StatusCode.SIO_RESPONSE_ERROR);
                    return;
                }
                listener.OnResponseSuccess(response, MESSAGE_OK, StatusCode.OK);
            }
        });

        setIsIdle(true);

    }

    public void listen(final String event, final JSONArrayResponseListener listener)
    {
        log("Listening for event: " + event);
        if(socket == null) // Socket not connected
        {
            // This overload reports the missing connection as SIO_CONNECTION_FAILED, whereas the
            // JSONObject overload uses SIO_RESPONSE_ERROR.
            listener.OnResponseFailure(null, MESSAGE_NO_CONNECTION, StatusCode.SIO_CONNECTION_FAILED);
            return;
        }

        setIsIdle(false);
        socket.addListener(event, new EventCallback() {
            @Override
            public void onEvent(org.json.JSONArray argument, Acknowledge acknowledge) {
                log("Response from listening to " + event + " :" + argument);
                // The whole argument array is delivered unparsed, so once registered this listener
                // has no failure path.
                listener.OnResponseSuccess(argument, MESSAGE_OK, StatusCode.OK);
            }
        });

        setIsIdle(true);
    }

    public void unlisten(final String event)
    {
        log("Unlistening for event: " + event);
        // Nothing to remove when not connected.
        if(socket == null)
            return;
        socket.removeListener(event, null);
    }

    /* Request Calls */

    private String urlForEndpoint(String endpoint) {
        // Plain concatenation with one slash before the endpoint: root "r", namespace "/ns" and
        // endpoint "items" give "r/ns/items"; any slash between root and namespace must come from
        // those values.
        return String.format("%s%s/%s", root, namespace, endpoint);
    }

    /**
     * Busy is cleared before either listener call; on failure the listener still gets whatever
     * result string the library produced.
     */
    public Future<String> executeStringRequest(AsyncHttpRequest request, final StringResponseListener listener) {
        setIsIdle(false); // Set busy status.

        return AsyncHttpClient.getDefaultInstance().executeString(request, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse response, final String result) {
                setIsIdle(true);
                if(e != null) { // Exception
                    e.printStackTrace();
                    listener.OnResponseFailure(result, e.getMessage(), StatusCode.HTTP_REQUEST_FAILED);
                    return;
                }
                // Success
                listener.OnResponseSuccess(result, MESSAGE_OK, StatusCode.OK);
            }
        });
    }


    public Future<File> executeFileRequest(AsyncHttpRequest request, final FileResponseListener listener) {
        setIsIdle(false); // Set busy

        // Create a file.
        LokeApplication app = LokeApplication.currentApplication();
        try {
            // MODE_PRIVATE creates or truncates temp_file with placeholder bytes before the
            // download targets the same path; if this fails the listener is told and null is
            // returned instead of a Future, so callers must check for null.
            FileOutputStream outputStream = app.openFileOutput("temp_file", android.content.Context.MODE_PRIVATE);
            outputStream.write("test".getBytes());
            outputStream.close();
        }
        catch (Exception e){
            e.printStackTrace();
            setIsIdle(true);
            listener.OnResponseFailure(null, "Unable to create temp file", StatusCode.HTTP_REQUEST_FAILED);
            return null;
        }


        // Every file request downloads to this one path, so the File handed to the listener is the
        // same location each time and a later download replaces an earlier one.
        return AsyncHttpClient.getDefaultInstance().executeFile(request, app.getFilesDir() + "/temp_file", new AsyncHttpClient.FileCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse response, File file) {
                setIsIdle(true);
                if (e != null) { // Exception
                    e.printStackTrace();
                    listener.OnResponseFailure(null, e.getMessage(), StatusCode.HTTP_REQUEST_FAILED);
                }
                else // Success
                    listener.OnResponseSuccess(file, MESSAGE_OK, StatusCode.OK);
            }
        });
    }

    public Future<JSONObject> executeJSONObjectRequest(AsyncHttpRequest request, final JSONObjectResponseListener listener) {
        setIsIdle(false); // Set busy

        return AsyncHttpClient.getDefaultInstance().executeJSONObject(request, new AsyncHttpClient.JSONObjectCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse response, JSONObject result) {
                // This branch clears busy itself because it returns before the shared clear below.
                if(e != null) { // Exception
                    setIsIdle(true); // Clear busy
                    e.printStackTrace();
                    listener.OnResponseFailure(result, e.getMessage(), StatusCode.HTTP_REQUEST_FAILED);
                    return;
                }
                try {
                    log("JSONObject Response: " + result.toString(4));
                    // A 400 response whose body still parsed as JSON becomes a failure carrying
                    // the HTTP reason message; any other status reaches OnResponseSuccess.
                    final int status = response.code();
                    if( status == STATUS_BAD_REQUEST ) {
                        setIsIdle( true );
                        listener.OnResponseFailure( result, response.message(), StatusCode.HTTP_REQUEST_FAILED );
                        return;
                    }
                }
                catch (Exception x) {
                    // Anything thrown while logging or reading the status is swallowed, and the
                    // call still reports success with result.
                    x.printStackTrace();
                }
                setIsIdle(true); // Clear busy
                listener.OnResponseSuccess(result, MESSAGE_OK, StatusCode.OK);
            }
        });
    }

    public Future<JSONArray> executeJSONArrayRequest(AsyncHttpRequest request, final JSONArrayResponseListener listener) {
        setIsIdle(false); // Set busy

        return AsyncHttpClient.getDefaultInstance().executeJSONArray(request, new AsyncHttpClient.JSONArrayCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse response, JSONArray result) {
                // Logging runs before the error check; when result cannot be printed the exception
                // is caught and the error branch below still runs.
                try {
                    log("JSONArray Response: " + result.toString(4));
                }
                catch (Exception x) {
                    x.printStackTrace();
                }
                setIsIdle(true); // Clear busy

                if(e != null) { // Exception
                    e.printStackTrace();
                    listener.OnResponseFailure(result, e.getMessage(), StatusCode.HTTP_REQUEST_FAILED);
                    return;
                }
                listener.OnResponseSuccess(result, MESSAGE_OK, StatusCode.OK);
            }
        });
    }

    /* Request Builder */

    private AsyncHttpRequest requestWithUrl(String url, RequestMethod method, AsyncHttpRequestBody body, ImmutableMap<String, String> headers) {
        // Stays null for a null method, and then no body or headers are added.
        AsyncHttpRequest request = null;
        if (method == RequestMethod.GET)
            request = new AsyncHttpGet(url);
        else if (method == RequestMethod.POST)
            request = new AsyncHttpPost(url);
        else if (method == RequestMethod.DELETE) {
            Uri uri = Uri.parse(url);
            request = new AsyncHttpRequest(uri, "DELETE");
        }

        if (request != null) { // Determine if body and headers should be added to request.
            if ( body != null )
                request.setBody(body);
            if( headers != null ) {
                // Headers are added in the map's iteration order, one addHeader per key.
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    request.addHeader(key, value);
                }
            }
        }
        return request;
    }

    private AsyncHttpRequest requestWithUrl(String url, RequestMethod method) {
        return requestWithUrl(url, method, null, null);
    }

    private AsyncHttpRequest requestWithEndpoint(String endpoint, RequestMethod method) {
        log("Created url for endpoint: " + urlForEndpoint(endpoint));
        return requestWithUrl(urlForEndpoint(endpoint), method);
    }

    private AsyncHttpRequest requestWithEndpoint(String endpoint, RequestMethod method, ImmutableMap<String, Object> data) {
        log("Created url for endpoint: " + urlForEndpoint(endpoint));
        // data goes straight to the JSONObject constructor; unlike the four-argument version, null
        // gets no substitute here.
        JSONObject body = new JSONObject(data);
        return requestWithUrl(urlForEndpoint(endpoint), method, new JSONObjectBody(body), null);
    }

    private AsyncHttpRequest requestWithEndpoint(String endpoint, RequestMethod method, ImmutableMap<String, Object> data, ImmutableMap<String, String> headers) {
        log("Created url for endpoint: " + urlForEndpoint(endpoint));
        // A null map becomes an empty object, so even GET requests built here carry a {} JSON
        // body.
        JSONObject body = (data == null) ? new JSONObject() : new JSONObject(data);
        return requestWithUrl(urlForEndpoint(endpoint), method, new JSONObjectBody(body), headers);
    }

    /* Endpoint Calls */

    public Future<String> endpointStringRequest(String endpoint, RequestMethod method, final StringResponseListener listener) {
        log("Hitting String endpoint: " + endpoint);
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method);
        return executeStringRequest(request, listener);
    }

    public Future<String> endpointStringRequest(String endpoint, RequestMethod method, ImmutableMap<String, String> headers, final StringResponseListener listener) {
        log("Hitting String endpoint:" + endpoint);
        log("With method: " + method);
        log("With headers: " + headers);
        // Passing null data still yields a {} body through requestWithEndpoint's null
        // substitution.
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method, null, headers);
        return executeStringRequest(request, listener);
    }

    public Future<String> endpointStringRequest(String endpoint, RequestMethod method, ImmutableMap<String, Object> data, ImmutableMap<String, String> headers, final StringResponseListener listener) {
        log("Hitting String endpoint: " + endpoint);
        log("With method:" + method );
        log("With headers: " + headers );
        log("With body: " + data);
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method, data, headers);
        return executeStringRequest(request, listener);
    }

    /**
     * No body or headers; the response lands in the shared temp_file path.
     */
    public Future<File> endpointFileRequest(String endpoint, RequestMethod method, final FileResponseListener listener) {
        log("Hitting File endpoint: " + endpoint);
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method);
        return executeFileRequest(request, listener);
    }

    public Future<JSONObject> endpointJSONObjectRequest(String endpoint, RequestMethod method, final JSONObjectResponseListener listener) {
        log("Hitting JSONObject endpoint: " + endpoint);
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method);
        return executeJSONObjectRequest(request, listener);
    }

    public Future<JSONObject> endpointJSONObjectRequest(String endpoint, RequestMethod method, ImmutableMap<String, Object> data, final JSONObjectResponseListener listener) {
        log("Hitting JSONObject endpoint: " + endpoint);
        log("With data: " + data);
        // Uses the three-argument builder: body from data, no headers.
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method, data);
        return executeJSONObjectRequest(request, listener);
    }

    public Future<JSONObject> endpointJSONObjectRequest(String endpoint, RequestMethod method, ImmutableMap<String,Object> data, ImmutableMap<String, String> headers, final JSONObjectResponseListener listener) {
        log("Hitting JSONObject endpoint:" + endpoint);
        log("With data: " + data);
        log("With headers: " + headers);
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method, data, headers);
        return executeJSONObjectRequest(request, listener);
    }

    public Future<JSONArray> endpointJSONArrayRequest(String endpoint, RequestMethod method, final JSONArrayResponseListener listener) {
        log("Hitting JSONArray endpoint: " + endpoint);
        AsyncHttpRequest request = requestWithEndpoint( endpoint, method );
        return executeJSONArrayRequest( request, listener );
    }

    public Future<JSONArray> endpointJSONArrayRequest(String endpoint, RequestMethod method, ImmutableMap<String, String> headers, final JSONArrayResponseListener listener) {
        log("Hitting JSONObject endpoint:" + endpoint);
        log("With headers: " + headers);
        AsyncHttpRequest request = requestWithEndpoint(endpoint, method, null, headers);
        return executeJSONArrayRequest(request, listener);
    }

    public Future<JSONArray> endpointJSONArrayRequest(String endpoint, RequestMethod method, ImmutableMap<String, Object> data, ImmutableMap<String, String> headers, final JSONArrayResponseListener listener) {
        log("Hitting JSONObject endpoint:" + endpoint);
        log("With data: " + data);
        log("With headers: " + headers);
        AsyncHttpRequest request = requestWithEndpoint( endpoint, method, data, headers );
        return executeJSONArrayRequest(request, listener);
    }

    public RequestTask fileUpload(String url, File file, final StringResponseListener listener) {
        // Uses Apache's HttpPut rather than the async client, sending the file as the entity with
        // a fixed image/jpeg content type.
        HttpPut request = new HttpPut(url);
        HttpEntity entity = new FileEntity(file, "image/jpeg");
        request.setEntity(entity);

        setIsIdle(false); // Set busy

        RequestTask task = new RequestTask(new RequestTask.RequestTaskListener() {
            @Override
            public void OnRequestSuccess(byte[] payload, String message, StatusCode statusCode) {
                setIsIdle(true); // Clear busy

                // Payload bytes are decoded with the platform default charset.
                listener.OnResponseSuccess(new String(payload), message, statusCode);
            }

            @Override
            public void OnRequestFailure(byte[] payload, String message, StatusCode statusCode) {
                setIsIdle(true); // Clear busy

                // Failure never forwards the payload bytes.
                listener.OnResponseFailure(null, message, statusCode);
            }
        });

        // The listener is driven by RequestTask's callbacks; the task itself is returned to the
        // caller.
        task.execute(request);
        return task;
    }

    public Future<File> fileRequest(String url, RequestMethod method, final FileResponseListener listener) {
        // Takes a full URL, bypassing root and namespace.
        AsyncHttpRequest request = requestWithUrl(url, method);
        log("Making file request to: " + request.getUri().toString());
        return executeFileRequest(request, listener);
    }

    public Future<String> stringRequest( String url, RequestMethod method, final StringResponseListener listener)
    {
        // Full-URL variant with no body or headers.
        AsyncHttpRequest request = requestWithUrl( url, method );
        return executeStringRequest(request, listener);
    }

    public Future<JSONObject> JSONObjectRequest( String url, RequestMethod method, final JSONObjectResponseListener listener ) {
        AsyncHttpRequest request = requestWithUrl( url, method );
        return executeJSONObjectRequest( request, listener );
    }

    /* Misc. */
    private void setIsIdle(boolean idle)
    {
        isIdle = idle;
    }

    /**
     * Reflects the socket field only, so it is false while a connection is still in progress.
     */
    public boolean isConnected() {
        return socket != null;
    }

    /**
     * Replaces any previous listener; only one is held.
     */
    public void setClientListener(LokeClientListener client) {
        this.listener = client;
    }

    /**
     * Swapping a generator affects emits made afterwards, since the private overloads read the
     * field at call time.
     */
    public void setJSONObjectAcknowledgeGen(JSONObjectAcknowledgeGen gen) { objAck = gen; }
    public void setJSONArrayAcknowledgeGen(JSONArrayAcknowledgeGen gen) { arrAck = gen; }
}
