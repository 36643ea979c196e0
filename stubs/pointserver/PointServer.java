// Stand-in for the geofence SDK's point server (not part of the app): authentication (kind 1), the
// account's zones in pages (kind 2) and check-in/check-out reports (kind 3), JSON over the JDK's
// HttpServer. Accounts and zones come from point-data.json; reports are kept in memory.
package pointserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PointServer {

    private static final String DEFAULT_DATA = "stubs/pointserver/point-data.json";

    private final HttpServer mHttp;
    private final JsonObject mData;
    private final List<JsonObject> mReports = new ArrayList<>();

    /** Binds to the loopback address (port 0 = a free one); a null dataFile takes point-data.json. */
    public PointServer(int port, File dataFile) throws IOException {
        File file = dataFile != null ? dataFile : new File(DEFAULT_DATA);
        String text;
        if (file.exists()) {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = PointServer.class.getResourceAsStream("point-data.json")) {
                if (in == null) {
                    throw new FileNotFoundException(file.getAbsolutePath());
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        mData = new JsonParser().parse(text).getAsJsonObject();
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.createContext("/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
        mHttp.start();
    }

    public static void main(String[] args) throws IOException {
        PointServer server = new PointServer(args.length > 0 ? Integer.parseInt(args[0]) : 18082,
                args.length > 1 ? new File(args[1]) : null);
        System.out.println("Point server on http://localhost:" + server.mHttp.getAddress().getPort());
    }

    public void stop() {
        mHttp.stop(0);
    }

    /** The check-in (with zoneId) and check-out events received, in order. */
    public synchronized List<JsonObject> getReports() {
        return new ArrayList<>(mReports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            int kind = request.get("kind").getAsInt();
            JsonObject payload = request.getAsJsonObject("payload");
            JsonObject body = payload.getAsJsonObject("body");
            JsonObject account = account(body);
            if (account == null) {
                answer.addProperty("status", "error");
                answer.addProperty("message", "Unknown API key or package");
            } else if (str(body, "email") == null || !"Android".equals(str(body, "platform"))) {
                answer.addProperty("status", "failure");
                answer.addProperty("message", "E-mail and platform are required");
            } else {
                answer.addProperty("status", "success");
                if (kind == 2) {
                    page(account, payload.get("page").getAsInt(), answer);
                } else if (kind == 3) {
                    synchronized (this) {
                        for (JsonElement e : payload.getAsJsonArray("checkoutEvents")) {
                            JsonObject event = e.getAsJsonObject();
                            event.addProperty("email", str(body, "email"));
                            mReports.add(event);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            answer.addProperty("status", "failure");
            answer.addProperty("message", "Bad request: " + e);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject account(JsonObject body) {
        for (JsonElement e : mData.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "apiKey").equals(str(body, "apiKey")) && str(a, "packageName").equals(str(body, "packageName"))) {
                return a;
            }
        }
        return null;
    }

    private void page(JsonObject account, int page, JsonObject answer) {
        JsonArray zones = account.getAsJsonArray("zones");
        int size = mData.get("pageSize").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(zones.size(), page * size); i++) {
            out.add(zones.get(i));
        }
        answer.addProperty("page", page);
        answer.addProperty("pages", Math.max(1, (zones.size() + size - 1) / size));
        answer.add("zones", out);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
