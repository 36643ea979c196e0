/*
 * Runs the LokeClient network layer under Robolectric against two local servers started for each
 * test: a netty-socketio server on a free port with test events in the /v1 namespace, and a JDK
 * HttpServer with a few /v1 endpoints. Got implements every listener interface and queues each
 * callback as an array of kind, payload, message and status code. Its next method idles the main
 * looper while polling that queue, because results are posted there. Tests compare each queued
 * call with assertCall in the order the requests were made.
 */
package com.dradatix.llib;

import static org.junit.Assert.*;

import android.os.Looper;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.dradatix.llib.network.LokeClient;
import com.dradatix.llib.network.LokeClient.StatusCode;
import com.dradatix.llib.network.RequestTask;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.HttpResponse;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The llib network client against a socket.io 0.9 server (netty-socketio, the protocol of AndroidAsync 2.1) and a plain HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class LokeClientTest {
    private SocketIOServer sio;
    private HttpServer http;
    /**
     * Base URL of the socket.io server, set once its port has been chosen.
     */
    private String root;

    /** Records every listener call: "ok"/"fail", payload, message, status code. */
    static class Got implements LokeClient.JSONObjectResponseListener, LokeClient.JSONArrayResponseListener,
            LokeClient.StringResponseListener, LokeClient.FileResponseListener, RequestTask.RequestTaskListener, LokeClient.LokeClientListener {
        /**
         * A blocking queue, because callbacks may be added from other threads while the test
         * thread polls.
         */
        final LinkedBlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
        public void OnResponseSuccess(JSONObject p, String m, StatusCode c) { calls.add(new Object[]{"ok", p, m, c}); }
        public void OnResponseFailure(JSONObject p, String m, StatusCode c) { calls.add(new Object[]{"fail", p, m, c}); }
        public void OnResponseSuccess(JSONArray p, String m, StatusCode c) { calls.add(new Object[]{"ok", p, m, c}); }
        public void OnResponseFailure(JSONArray p, String m, StatusCode c) { calls.add(new Object[]{"fail", p, m, c}); }
        public void OnResponseSuccess(String p, String m, StatusCode c) { calls.add(new Object[]{"ok", p, m, c}); }
        public void OnResponseFailure(String p, String m, StatusCode c) { calls.add(new Object[]{"fail", p, m, c}); }
        public void OnResponseSuccess(File p, String m, StatusCode c) { calls.add(new Object[]{"ok", p, m, c}); }
        public void OnResponseFailure(File p, String m, StatusCode c) { calls.add(new Object[]{"fail", p, m, c}); }
        /**
         * A successful byte payload is stored as UTF-8 text, so assertCall can compare it as a
         * string.
         */
        public void OnRequestSuccess(byte[] p, String m, StatusCode c) { calls.add(new Object[]{"ok", new String(p, StandardCharsets.UTF_8), m, c}); }
        /**
         * A failure also records the calling thread as a fifth element, so a test can check which
         * thread delivered it.
         */
        public void OnRequestFailure(byte[] p, String m, StatusCode c) { calls.add(new Object[]{"fail", p, m, c, Thread.currentThread()}); }
        public void OnClientDisconnected() { calls.add(new Object[]{"disconnected"}); }

        /** The next call, running the main looper while waiting (AsyncTask results arrive there). */
        Object[] next() throws InterruptedException {
            // Up to 600 rounds of 25 ms, about 15 seconds, before the test fails.
            for (int i = 0; i < 600; i++) {
                ShadowLooper.idleMainLooper();
                Object[] c = calls.poll(25, TimeUnit.MILLISECONDS);
                if (c != null) return c;
            }
            throw new AssertionError("no callback");
        }
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free port; the socket is closed on return so a server can
        // bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        // The length sent is the byte count, not the character count, so bodies with non-ASCII
        // text are still framed correctly.
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    @Before public void startServers() throws Exception {
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(freePort());
        sio = new SocketIOServer(config);
        sio.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override protected void initChannel(Channel ch) throws Exception {
                super.initChannel(ch);
                // netty-socketio 1.6 answers no websocket upgrade on a connection that served an HTTP request,
                // and AndroidAsync reuses the handshake's connection: have the server close it instead.
                ch.pipeline().addAfter(HTTP_ENCODER, "noKeepAlive", new ChannelOutboundHandlerAdapter() {
                    @Override public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
                        // Only 200 responses are changed: they get keep-alive turned off, and the
                        // channel closes once the write completes; other statuses keep the
                        // connection.
                        if (msg instanceof HttpResponse && ((HttpResponse) msg).getStatus().code() == 200) {
                            HttpHeaders.setKeepAlive((HttpResponse) msg, false);
                            promise.addListener(ChannelFutureListener.CLOSE);
                        }
                        // The message is still written; the close listener only acts after this
                        // write finishes.
                        super.write(ctx, msg, promise);
                    }
                });
            }
        });
        SocketIONamespace v1 = sio.addNamespace("/v1");
        // echo acks with the map it received; twice acks with a two-element list of the payload,
        // so [7] comes back as [[7],[7]]; plain acks with a bare string; leave disconnects the
        // client without an ack.
        v1.addEventListener("echo", Map.class, (client, data, ack) -> ack.sendAckData(data));
        v1.addEventListener("twice", Object.class, (client, data, ack) -> ack.sendAckData((Object) List.of(data, data)));
        v1.addEventListener("plain", Object.class, (client, data, ack) -> ack.sendAckData("done"));
        v1.addEventListener("leave", Object.class, (client, data, ack) -> client.disconnect());
        sio.start();
        root = "http://localhost:" + config.getPort();

        // Port 0 lets the system choose the port, and a backlog of 0 uses the system default.
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/v1/", ex -> {
            String path = ex.getRequestURI().getPath(), body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // profile puts the Auth header and the raw request body into its JSON reply, so a test
            // sees that both arrived; items always returns [1,2]; text reports the method and the
            // body length; bad gives 400 and any other path 404, both with the same error JSON.
            if (path.equals("/v1/profile")) reply(ex, 200, "{\"auth\":\"" + ex.getRequestHeaders().getFirst("Auth") + "\",\"sent\":" + body + "}");
            else if (path.equals("/v1/items")) reply(ex, 200, "[1,2]");
            else if (path.equals("/v1/text")) reply(ex, 200, ex.getRequestMethod() + " " + body.length());
            else reply(ex, path.equals("/v1/bad") ? 400 : 404, "{\"error\":\"no\"}");
        });
        http.start();
    }

    @After public void stopServers() {
        sio.stop();
        // 0 means open exchanges get no time to finish.
        http.stop(0);
    }

    private String httpRoot() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    private static void assertCall(Object[] call, String kind, String payload, StatusCode code) {
        assertEquals(kind, call[0]);
        // File payloads are compared by their content, other payloads by toString; the message at
        // index 2 is not checked here.
        assertEquals(payload, call[1] == null ? null : call[1] instanceof File ? read((File) call[1]) : call[1].toString());
        assertEquals(code, call[3]);
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test public void socketEmitsConnectListenAndDisconnect() throws Exception {
        // shared hands back one common instance; init sets the base URL and namespace before any
        // emit.
        LokeClient client = LokeClient.shared();
        client.init(root, "/v1");
        Got got = new Got();
        client.setClientListener(got);
        // The first emit connects by itself, so isConnected holds once the ack arrives; the cast
        // picks the overload, and with it whether the reply is parsed as an object or an array.
        client.emit("echo", ImmutableMap.<String, Object>of("n", 1), (LokeClient.JSONObjectResponseListener) got);
        assertCall(got.next(), "ok", "{\"n\":1}", StatusCode.OK);
        assertTrue(client.isConnected());
        client.emit("twice", ImmutableList.<Object>of(7), (LokeClient.JSONArrayResponseListener) got);
        assertCall(got.next(), "ok", "[[7],[7]]", StatusCode.OK);
        client.listen("news", (LokeClient.JSONArrayResponseListener) got);
        // Server broadcasts reach listeners: a JSONArray listener gets the event's arguments as an
        // array, so one map arrives as [{...}], while the JSONObject listener below gets the
        // object itself.
        sio.getNamespace("/v1").getBroadcastOperations().sendEvent("news", Map.of("title", "Hi"));
        assertCall(got.next(), "ok", "[{\"title\":\"Hi\"}]", StatusCode.OK);
        client.listen("card", (LokeClient.JSONObjectResponseListener) got);
        sio.getNamespace("/v1").getBroadcastOperations().sendEvent("card", Map.of("title", "Hi"));
        assertCall(got.next(), "ok", "{\"title\":\"Hi\"}", StatusCode.OK);
        client.disconnect();
        // Disconnecting finishes asynchronously, so the test polls for up to about 2 seconds.
        for (int i = 0; i < 100 && client.isConnected(); i++) Thread.sleep(20);
        assertFalse(client.isConnected());
        // A disconnect the client starts itself must queue no callback within 200 ms, not even
        // OnClientDisconnected.
        assertNull(got.calls.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test public void socketFailuresAreReported() throws Exception {
        LokeClient client = new LokeClient();
        Got got = new Got();
        client.listen("news", (LokeClient.JSONObjectResponseListener) got);
        // listen before init fails at once with SIO_RESPONSE_ERROR and no payload.
        assertCall(got.next(), "fail", null, StatusCode.SIO_RESPONSE_ERROR);
        // A port that freePort has just released has no listener, so connecting there fails.
        client.init("http://localhost:" + freePort(), "/v1");
        client.connect(got);
        assertCall(got.next(), "fail", null, StatusCode.SIO_CONNECTION_FAILED);
        client.emit("echo", ImmutableMap.<String, Object>of("n", 1), (LokeClient.JSONObjectResponseListener) got);
        // An emit after a failed connect fails with the same code.
        assertCall(got.next(), "fail", null, StatusCode.SIO_CONNECTION_FAILED);
        client.init(root, "/v1");
        client.setClientListener(got);
        // A string ack sent to a JSONObject listener is reported as a failure with code
        // SIO_CONNECTION_FAILED.
        client.emit("plain", (LokeClient.JSONObjectResponseListener) got);
        assertCall(got.next(), "fail", null, StatusCode.SIO_CONNECTION_FAILED);
        // leave makes the server drop the client, which reaches the client listener set above as
        // OnClientDisconnected.
        client.emit("leave");
        assertEquals("disconnected", got.next()[0]);
        assertFalse(client.isConnected());
    }

    @Test public void httpCallsReachTheEndpoints() throws Exception {
        LokeClient client = new LokeClient();
        client.init(httpRoot(), "/v1");
        Got got = new Got();
        // The POST map is sent as a JSON body and the header map as request headers; the profile
        // handler echoes both.
        client.endpointJSONObjectRequest("profile", LokeClient.RequestMethod.POST, ImmutableMap.<String, Object>of("name", "Ann"), ImmutableMap.of("Auth", "k1"), got);
        assertCall(got.next(), "ok", "{\"auth\":\"k1\",\"sent\":{\"name\":\"Ann\"}}", StatusCode.OK);
        client.endpointJSONArrayRequest("items", LokeClient.RequestMethod.GET, got);
        assertCall(got.next(), "ok", "[1,2]", StatusCode.OK);
        client.endpointStringRequest("text", LokeClient.RequestMethod.DELETE, got);
        // DELETE sends no body, so the reported length is 0.
        assertCall(got.next(), "ok", "DELETE 0", StatusCode.OK);
        // fileRequest takes a full URL, not an endpoint name, and its payload is the downloaded
        // file, compared by content.
        client.fileRequest(httpRoot() + "/v1/items", LokeClient.RequestMethod.GET, got);
        assertCall(got.next(), "ok", "[1,2]", StatusCode.OK);
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[1234]);
        client.fileUpload(httpRoot() + "/v1/text", photo, got);
        // fileUpload sends the file with PUT, so 1234 zero bytes arrive as a 1234-byte body.
        assertCall(got.next(), "ok", "PUT 1234", StatusCode.OK);
    }

    @Test public void httpFailuresAreReported() throws Exception {
        LokeClient client = new LokeClient();
        client.init(httpRoot(), "/v1");
        Got got = new Got();
        client.endpointJSONObjectRequest("bad", LokeClient.RequestMethod.GET, got);
        Object[] bad = got.next();
        assertCall(bad, "fail", "{\"error\":\"no\"}", StatusCode.HTTP_REQUEST_FAILED);
        // For an HTTP error the message is the reason phrase and the payload is the error body.
        assertEquals("Bad Request", bad[2]);
        client.init("http://localhost:" + freePort(), "/v1");
        client.endpointJSONArrayRequest("items", LokeClient.RequestMethod.GET, got);
        // A refused connection gives a null payload with the same HTTP_REQUEST_FAILED code.
        assertCall(got.next(), "fail", null, StatusCode.HTTP_REQUEST_FAILED);
        // RequestTask used on its own reports this 404 with a null payload, where the endpoint
        // request above kept the error body.
        new RequestTask(got).execute(new HttpGet(httpRoot() + "/v1/missing"));
        Object[] missing = got.next();
        assertCall(missing, "fail", null, StatusCode.HTTP_REQUEST_FAILED);
        assertSame("a RequestTask reports its failure on the UI thread, as its success", Looper.getMainLooper().getThread(), missing[4]);
        // On success the task's bytes arrive on the success callback and are turned into text by
        // Got.
        new RequestTask(got).execute(new HttpGet(httpRoot() + "/v1/items"));
        assertCall(got.next(), "ok", "[1,2]", StatusCode.OK);
    }
}
