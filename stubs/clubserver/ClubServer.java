// Stand-in for the club (pay-at-table) API server and its websocket (not part of the app): the
// endpoints of com.dradatix.aston.client over a small HTTP/1.1 server of its own on one ServerSocket,
// with the RFC 6455 server side on /ws. State in memory, seeded from club-data.json. A merchant's
// till adds charges through POST /till/{merchantId}/charge, and the main server grants a member's club
// credit rewards through POST /merchants/{merchantId}/credit; only this replacement has these two.
package clubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ClubServer {

    private static final String DEFAULT_DATA = "stubs/clubserver/club-data.json";
    private static final String WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket mServer;
    private final String mBase;
    private final JsonObject mConfig;
    private final Map<String, JsonObject> mMerchants = new LinkedHashMap<>();
    private final Map<String, JsonObject> mCustomers = new LinkedHashMap<>();
    private final Map<String, String> mPasswords = new HashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, JsonObject> mCheckIns = new LinkedHashMap<>();
    private final List<JsonObject> mTransactions = new ArrayList<>();
    private final Map<String, List<Integer>> mRatings = new HashMap<>();
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final List<String> mOutbox = new ArrayList<>();
    private final Map<Socket, String> mSockets = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private final ScheduledExecutorService mPinger = Executors.newSingleThreadScheduledExecutor();
    private int mSeq;

    /** Binds to the loopback address (port 0 = a free one); a null dataFile takes club-data.json. */
    public ClubServer(int port, File dataFile) throws IOException {
        File file = dataFile != null ? dataFile : new File(DEFAULT_DATA);
        String text;
        if (file.exists()) {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = ClubServer.class.getResourceAsStream("club-data.json")) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        mConfig = data.getAsJsonObject("config");
        for (JsonElement e : data.getAsJsonArray("merchants")) {
            mMerchants.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("customers")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject me = newCustomer(c);
            me.addProperty("verified", c.get("verified").getAsBoolean());
            for (JsonElement card : c.getAsJsonArray("cards")) {
                addCard(me, str(card.getAsJsonObject(), "cardtype"), str(card.getAsJsonObject(), "last4"));
            }
        }
        mServer = new ServerSocket();
        mServer.setReuseAddress(true);
        mServer.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        mBase = "http://localhost:" + mServer.getLocalPort();
        Thread accept = new Thread(() -> {
            while (!mServer.isClosed()) {
                try {
                    Socket s = mServer.accept();
                    new Thread(() -> serve(s), "club-conn").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "club-accept");
        accept.start();
        // Pings every open socket, so clients with a read timeout keep their connection.
        mPinger.scheduleAtFixedRate(() -> {
            synchronized (this) {
                for (Socket s : mSockets.keySet()) {
                    try {
                        frame(s, 0x89, new byte[0]);
                    } catch (IOException ignored) {
                        // the reader thread drops it
                    }
                }
            }
        }, 3, 3, TimeUnit.SECONDS);
    }

    public static void main(String[] args) throws IOException {
        ClubServer server = new ClubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18081, args.length > 1 ? new File(args[1]) : null);
        System.out.println("Club API server on " + server.mBase + " (websocket " + server.mBase.replace("http", "ws") + "/ws)");
    }

    public void stop() throws IOException {
        mPinger.shutdownNow();
        mServer.close();
        synchronized (this) {
            for (Socket s : mSockets.keySet()) {
                s.close();
            }
            mSockets.clear();
        }
    }

    /** The texts sent so far (SMS codes and reset mails), newest last. */
    public synchronized List<String> outbox() {
        return new ArrayList<>(mOutbox);
    }

    private static class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void serve(Socket s) {
        try {
            s.setSoTimeout(30000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            String path = line[1].split("\\?")[0];
            Map<String, String> query = query(line[1]);
            // The upgrade is accepted on the Upgrade header alone. RFC 6455 requires the server to
            // refuse, for example with 400 Bad Request, a handshake that lacks Connection:
            // Upgrade, a Sec-WebSocket-Key, or Sec-WebSocket-Version 13. This stub does not check
            // those headers and still sends the 101 response.
            if (path.equals("/ws") && "websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                websocket(s, in, headers, query.get("access_token"));
                return;
            }
            // The body is read only by Content-Length. A chunked request body, which HTTP/1.1
            // allows, is not decoded here and is taken as empty.
            byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
            in.readFully(body);
            int status = 200;
            Object out;
            try {
                out = route(line[0], path, query, headers.get("authorization"), body);
            } catch (Fail f) {
                status = f.status;
                out = error(f.code, f.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                out = error("bad_request", "Bad request: " + e.getMessage());
            }
            byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
            String head = "HTTP/1.1 " + status + (status < 300 ? " OK" : " Error") + "\r\nContent-Type: "
                    + (out instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8")
                    + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
            OutputStream os = s.getOutputStream();
            os.write(head.getBytes(StandardCharsets.US_ASCII));
            os.write(bytes);
            os.flush();
            s.close();
        } catch (Exception e) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already gone
            }
        }
    }

    private void websocket(Socket s, DataInputStream in, Map<String, String> headers, String token) throws Exception {
        OutputStream os = s.getOutputStream();
        String customerId;
        synchronized (this) {
            customerId = token == null ? null : mTokens.get(token);
        }
        if (customerId == null) {
            os.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            s.close();
            return;
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((headers.get("sec-websocket-key") + WS_GUID).getBytes(StandardCharsets.US_ASCII)));
        os.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        os.flush();
        s.setSoTimeout(0);
        synchronized (this) {
            mSockets.put(s, customerId);
        }
        try {
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                // Frames are unmasked only when their mask bit is set, and an unmasked client
                // frame is read as it is. RFC 6455 requires a server to close the connection on
                // any unmasked frame from a client.
                byte[] mask = new byte[(b1 & 0x80) != 0 ? 4 : 0];
                in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length && mask.length == 4; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0F;
                if (opcode == 8) {
                    frame(s, 0x88, payload.length >= 2 ? new byte[] {payload[0], payload[1]} : new byte[0]);
                    break;
                } else if (opcode == 9) {
                    frame(s, 0x8A, payload);
                }
            }
        } finally {
            synchronized (this) {
                mSockets.remove(s);
            }
            s.close();
        }
    }

    private static void frame(Socket s, int first, byte[] payload) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(first);
        if (payload.length < 126) {
            f.write(payload.length);
        } else {
            f.write(126);
            f.write(payload.length >> 8);
            f.write(payload.length & 0xFF);
        }
        f.write(payload);
        synchronized (s) {
            s.getOutputStream().write(f.toByteArray());
            s.getOutputStream().flush();
        }
    }

    /** Sends {"name", "data"} as a text frame to every socket opened with a token of the customer. */
    private void push(String customerId, String name, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("name", name);
        message.add("data", data);
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<Socket, String> e : mSockets.entrySet()) {
            if (e.getValue().equals(customerId)) {
                try {
                    frame(e.getKey(), 0x81, bytes);
                } catch (IOException ignored) {
                    // the reader thread drops it
                }
            }
        }
    }

    private void pushCheckIn(JsonObject c, String event) {
        JsonObject data = new JsonObject();
        data.addProperty("checkInId", str(c, "id"));
        data.addProperty("merchantId", str(c, "merchantId"));
        push(str(c, "customerId"), "checkin." + event, data);
    }

    private synchronized Object route(String method, String path, Map<String, String> query, String auth, byte[] raw) {
        JsonObject body = raw.length == 0 || path.startsWith("/uploads/") ? new JsonObject()
                : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        String key = method + " " + path.replaceAll("^/(merchants|till|uploads)/[^/]+", "/$1/*").replaceAll("^/customer/me/card/[^/]+$", "/customer/me/card/*");
        switch (key) {
            case "POST /token":
                JsonObject user = byEmail(str(body, "username"));
                if (!"password".equals(str(body, "grant_type")) || user == null || mPasswords.get(str(user, "_id")) == null || !mPasswords.get(str(user, "_id")).equals(str(body, "password"))) {
                    throw new Fail(400, "invalid_grant", "The email address or password is incorrect.");
                }
                JsonObject token = new JsonObject();
                token.addProperty("access_token", issueToken(str(user, "_id")));
                token.addProperty("token_type", "bearer");
                token.addProperty("scope", str(body, "scope"));
                token.addProperty("customerId", str(user, "_id"));
                return token;
            case "POST /customer":
                for (String f : new String[] {"firstName", "lastName", "email", "mobile"}) {
                    required(body, f);
                }
                if (!str(body, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fail(400, "invalid_email", "Please enter a valid email address.");
                } else if (matches(str(body, "email"), null) > 0) {
                    throw new Fail(409, "email_taken", "An account with this email address already exists.");
                } else if (!body.has("cards") || body.getAsJsonArray("cards").size() == 0) {
                    throw new Fail(400, "card_required", "Please add a card.");
                }
                JsonObject created = newCustomer(body);
                for (JsonElement card : body.getAsJsonArray("cards")) {
                    cardFromNonce(created, required(card.getAsJsonObject(), "nonce"));
                }
                sendSms(created);
                JsonObject out = view(created);
                if (body.has("issueToken") && body.get("issueToken").getAsBoolean()) {
                    out.addProperty("issueToken", issueToken(str(created, "_id")));
                }
                return out;
            case "POST /customer/find":
                JsonObject found = new JsonObject();
                found.addProperty("match", matches(str(body, "email"), str(body, "mobile")));
                return found;
            case "POST /recovery/reset":
                if (byEmail(str(body, "email")) == null) {
                    throw new Fail(404, "not_found", "No account uses that email address.");
                }
                mOutbox.add("To " + str(body, "email") + ": follow the link to set a new password.");
                return new JsonObject();
            case "PUT /uploads/*":
                mUploads.put(p[1], raw);
                return new JsonObject();
            case "GET /uploads/*":
                if (!mUploads.containsKey(p[1])) {
                    throw new Fail(404, "not_found", "No such file.");
                }
                return mUploads.get(p[1]);
            case "GET /braintree/client_token":
                JsonObject fingerprint = new JsonObject();
                fingerprint.addProperty("authorizationFingerprint", UUID.randomUUID().toString());
                fingerprint.addProperty("version", 2);
                fingerprint.addProperty("configUrl", mBase + "/braintree/config");
                JsonObject clientToken = new JsonObject();
                clientToken.addProperty("clientToken", Base64.getEncoder().encodeToString(fingerprint.toString().getBytes(StandardCharsets.UTF_8)));
                return clientToken;
            case "POST /till/*/charge":
                return charge(merchant(p[1]), body);
        }
        String customerId = auth != null && auth.startsWith("Bearer ") ? mTokens.get(auth.substring(7)) : null;
        if (customerId == null) {
            throw new Fail(401, "invalid_token", "Please sign in to the club again.");
        }
        JsonObject me = mCustomers.get(customerId);
        switch (key) {
            case "GET /customer/me":
                return view(me);
            case "POST /customer/me":
                if (str(body, "photo") != null) {
                    me.addProperty("photo", str(body, "photo"));
                }
                return view(me);
            case "POST /upload":
                String name = "photo-" + (++mSeq);
                JsonObject upload = new JsonObject();
                upload.addProperty("upload", mBase + "/uploads/" + name);
                upload.addProperty("url", mBase + "/uploads/" + name);
                return upload;
            case "POST /phone/verification/send":
                return sendSms(me);
            case "POST /phone/verification":
                if (!mSmsCodes.containsKey(customerId) || !mSmsCodes.get(customerId).equals(str(body, "code"))) {
                    throw new Fail(400, "invalid_code", "That code is not correct.");
                }
                mSmsCodes.remove(customerId);
                me.addProperty("verified", true);
                return new JsonObject();
            case "GET /config":
                return mConfig;
            case "POST /customer/me/card":
                return cardFromNonce(me, required(body, "nonce"));
            case "DELETE /customer/me/card/*":
                JsonObject card = card(me, p[3]);
                for (JsonObject c : mCheckIns.values()) {
                    if (p[3].equals(str(c, "cardId")) && !c.has("finish")) {
                        throw new Fail(409, "card_in_use", "This card is paying for an open tab.");
                    }
                }
                me.getAsJsonArray("cards").remove(card);
                // A deleted default leaves another card, if any, as the default.
                if (card.get("default").getAsBoolean() && me.getAsJsonArray("cards").size() > 0) {
                    me.getAsJsonArray("cards").get(0).getAsJsonObject().addProperty("default", true);
                }
                return new JsonObject();
            case "GET /merchants/*":
                JsonObject merchant = view(merchant(p[1]));
                JsonObject open = open(customerId, p[1]);
                merchant.add("checkIn", open == null ? JsonNull.INSTANCE : checkInView(open));
                List<Integer> ratings = mRatings.getOrDefault(p[1], new ArrayList<>());
                merchant.addProperty("rating", ratings.isEmpty() ? 0f : (float) ratings.stream().mapToInt(i -> i).average().getAsDouble());
                return merchant;
            case "POST /merchants/*/rating":
                merchant(p[1]);
                int rating = body.get("rating").getAsInt();
                if (rating < 1 || rating > 5) {
                    throw new Fail(400, "invalid_rating", "A rating is from 1 to 5.");
                }
                mRatings.computeIfAbsent(p[1], k -> new ArrayList<>()).add(rating);
                return new JsonObject();
            case "POST /merchants/*/credit":
                merchant(p[1]);
                BigDecimal credit = body.get("amount").getAsBigDecimal();
                if (credit.signum() <= 0) {
                    throw new Fail(400, "invalid_amount", "Credit must be above zero.");
                }
                JsonObject credits = me.getAsJsonObject("creditForMerchant");
                credits.addProperty(p[1], credit.add(credits.has(p[1]) ? credits.get(p[1]).getAsBigDecimal() : BigDecimal.ZERO));
                return view(me);
            case "PUT /merchants/*/checkin":
                return checkIn(me, merchant(p[1]), body);
            case "GET /merchants/*/checkin":
                return checkInView(openOrFail(customerId, p[1]));
            case "PATCH /merchants/*/checkin":
                JsonObject c = openOrFail(customerId, p[1]);
                if (body.has("cardId")) {
                    c.addProperty("cardId", str(card(me, str(body, "cardId")), "_id"));
                }
                if (body.has("tipRate")) {
                    float tip = body.get("tipRate").getAsFloat();
                    if (tip < 0 || tip > 1) {
                        throw new Fail(400, "invalid_tip", "A tip is from 0 to 100%.");
                    }
                    c.addProperty("tipRate", tip);
                }
                pushCheckIn(c, "updated");
                return checkInView(c);
            case "DELETE /merchants/*/checkin":
                JsonObject closing = openOrFail(customerId, p[1]);
                closing.addProperty("finish", now());
                pushCheckIn(closing, "closed");
                return checkInView(closing);
            case "GET /transactions":
                JsonArray list = new JsonArray();
                for (JsonObject t : mTransactions) {
                    if (str(t, "checkInId").equals(query.get("checkin")) && str(t, "customerId").equals(customerId)) {
                        list.add(t);
                    }
                }
                return list;
            case "POST /gateway/authorization":
                merchant(required(body, "merchantId"));
                String cardId = str(body, "cardId") != null ? str(body, "cardId") : defaultCardId(me);
                if (cardId == null) {
                    throw new Fail(400, "card_required", "Please add a card.");
                }
                card(me, cardId);
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonElement item : body.getAsJsonArray("items")) {
                    JsonObject i = item.getAsJsonObject();
                    sum = sum.add(i.get("amount").getAsBigDecimal().multiply(BigDecimal.valueOf(i.has("quantity") ? i.get("quantity").getAsInt() : 1)));
                }
                if (sum.compareTo(body.get("total").getAsBigDecimal()) != 0 || sum.signum() <= 0) {
                    throw new Fail(400, "invalid_total", "The order total does not match its items.");
                }
                JsonObject nonce = new JsonObject();
                nonce.addProperty("nonce", "auth-" + UUID.randomUUID());
                return nonce;
        }
        throw new Fail(404, "not_found", "No such endpoint: " + method + " " + path);
    }

    /** Issues a new 4-digit code to the customer's mobile (the outbox stands for the SMS gateway). */
    private JsonObject sendSms(JsonObject me) {
        String code = String.format("%04d", mRandom.nextInt(10000));
        mSmsCodes.put(str(me, "_id"), code);
        mOutbox.add("SMS to " + str(me, "mobile") + ": your club code is " + code);
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", str(me, "mobile"));
        return sent;
    }

    private JsonObject checkIn(JsonObject me, JsonObject merchant, JsonObject body) {
        String merchantId = str(merchant, "id");
        if (open(str(me, "_id"), merchantId) != null) {
            throw new Fail(409, "already_checked_in", "You already have an open tab here.");
        }
        card(me, required(body, "card"));
        BigDecimal limit = body.has("limit") ? body.get("limit").getAsBigDecimal() : null;
        if (limit != null && limit.signum() <= 0) {
            throw new Fail(400, "invalid_limit", "A limit must be above zero.");
        } else if (limit == null && merchant.get("limitRequired").getAsBoolean()) {
            throw new Fail(400, "limit_required", "This venue needs a spending limit.");
        }
        int number = 1;
        for (JsonObject c : mCheckIns.values()) {
            number += str(c, "merchantId").equals(merchantId) ? 1 : 0;
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", "chk-" + (++mSeq));
        c.addProperty("merchantId", merchantId);
        c.addProperty("customerId", str(me, "_id"));
        c.addProperty("number", String.valueOf(number));
        c.addProperty("start", now());
        c.addProperty("tipRate", 0f);
        c.addProperty("cardId", str(body, "card"));
        if (limit != null) {
            c.addProperty("limit", limit);
        }
        mCheckIns.put(str(c, "id"), c);
        pushCheckIn(c, "created");
        return checkInView(c);
    }

    /** Body {"number": check-in number, "title", "lineItems": [{"name", "amount"}]}; refused beyond the limit. */
    private JsonObject charge(JsonObject merchant, JsonObject body) {
        JsonObject c = null;
        for (JsonObject o : mCheckIns.values()) {
            if (str(o, "merchantId").equals(str(merchant, "id")) && !o.has("finish") && str(o, "number").equals(str(body, "number"))) {
                c = o;
            }
        }
        if (c == null) {
            throw new Fail(404, "not_found", "No open tab has that number.");
        }
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray items = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("lineItems")) {
            BigDecimal a = e.getAsJsonObject().get("amount").getAsBigDecimal();
            amount = amount.add(a);
            JsonObject item = new JsonObject();
            item.addProperty("name", str(e.getAsJsonObject(), "name"));
            item.addProperty("amount", money(a));
            items.add(item);
        }
        if (amount.signum() <= 0) {
            throw new Fail(400, "invalid_amount", "A charge must be above zero.");
        }
        BigDecimal subtotal = subtotal(c).add(amount);
        if (c.has("limit") && subtotal.add(tip(subtotal, c)).compareTo(c.get("limit").getAsBigDecimal()) > 0) {
            throw new Fail(402, "limit_exceeded", "This charge would go over the tab's limit.");
        }
        JsonObject t = new JsonObject();
        t.addProperty("id", "txn-" + (++mSeq));
        t.addProperty("merchantId", str(merchant, "id"));
        t.addProperty("merchantName", str(merchant, "name"));
        t.addProperty("customerId", str(c, "customerId"));
        t.addProperty("title", str(body, "title"));
        t.addProperty("state", "completed");
        t.addProperty("chargeTotal", money(amount));
        t.add("lineItems", items);
        t.addProperty("createdAt", now());
        t.addProperty("updatedAt", now());
        t.addProperty("completedAt", now());
        t.addProperty("checkInId", str(c, "id"));
        t.addProperty("empty", false);
        mTransactions.add(t);
        JsonObject data = new JsonObject();
        data.addProperty("checkInId", str(c, "id"));
        data.addProperty("merchantId", str(c, "merchantId"));
        data.addProperty("transactionId", str(t, "id"));
        data.addProperty("customerId", str(c, "customerId"));
        push(str(c, "customerId"), "transaction.created", data);
        pushCheckIn(c, "updated");
        return t;
    }

    private BigDecimal subtotal(JsonObject c) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject t : mTransactions) {
            if (str(t, "checkInId").equals(str(c, "id"))) {
                sum = sum.add(new BigDecimal(str(t, "chargeTotal").substring(1)));
            }
        }
        return sum;
    }

    private static BigDecimal tip(BigDecimal subtotal, JsonObject c) {
        return subtotal.multiply(new BigDecimal(c.get("tipRate").getAsString())).setScale(2, RoundingMode.HALF_UP);
    }

    /** chargeTotal = charges + tip (tipRate x charges, to the cent); limitRemaining = limit - chargeTotal. */
    private JsonObject checkInView(JsonObject c) {
        JsonObject v = new JsonObject();
        BigDecimal subtotal = subtotal(c);
        BigDecimal total = subtotal.add(tip(subtotal, c));
        v.addProperty("id", str(c, "id"));
        v.addProperty("name", str(mMerchants.get(str(c, "merchantId")), "name"));
        v.addProperty("number", str(c, "number"));
        v.addProperty("start", str(c, "start"));
        if (c.has("finish")) {
            v.addProperty("finish", str(c, "finish"));
        }
        v.add("tipRate", c.get("tipRate"));
        if (c.has("limit")) {
            v.addProperty("limit", money(c.get("limit").getAsBigDecimal()));
            v.addProperty("limitRemaining", money(c.get("limit").getAsBigDecimal().subtract(total).max(BigDecimal.ZERO)));
        }
        v.addProperty("cardId", str(c, "cardId"));
        v.addProperty("chargeTotal", money(total));
        v.addProperty("tipAmount", money(tip(subtotal, c)));
        v.addProperty("canUpdateCard", !c.has("finish"));
        return v;
    }

    private JsonObject open(String customerId, String merchantId) {
        for (JsonObject c : mCheckIns.values()) {
            if (str(c, "customerId").equals(customerId) && str(c, "merchantId").equals(merchantId) && !c.has("finish")) {
                return c;
            }
        }
        return null;
    }

    private JsonObject openOrFail(String customerId, String merchantId) {
        merchant(merchantId);
        JsonObject c = open(customerId, merchantId);
        if (c == null) {
            throw new Fail(404, "not_found", "No open tab at this venue.");
        }
        return c;
    }

    private JsonObject merchant(String id) {
        JsonObject m = mMerchants.get(id);
        if (m == null) {
            throw new Fail(404, "not_found", "No such venue.");
        }
        return m;
    }

    private JsonObject newCustomer(JsonObject from) {
        JsonObject c = new JsonObject();
        c.addProperty("_id", "club-" + (++mSeq));
        for (String f : new String[] {"firstName", "lastName", "email", "mobile", "gender", "dob", "photo"}) {
            if (str(from, f) != null) {
                c.addProperty(f, str(from, f));
            }
        }
        c.addProperty("verified", false);
        c.add("cards", new JsonArray());
        c.add("creditForMerchant", new JsonObject());
        mCustomers.put(str(c, "_id"), c);
        mPasswords.put(str(c, "_id"), str(from, "password"));
        return c;
    }

    private static JsonObject view(JsonObject customer) {
        return new JsonParser().parse(customer.toString()).getAsJsonObject();
    }

    private JsonObject cardFromNonce(JsonObject me, String nonce) {
        String digits = String.valueOf(Math.abs((long) nonce.hashCode()) % 10000 + 10000);
        return addCard(me, nonce.length() % 2 == 0 ? "Visa" : "MasterCard", digits.substring(1));
    }

    private JsonObject addCard(JsonObject me, String type, String last4) {
        JsonArray cards = me.getAsJsonArray("cards");
        JsonObject card = new JsonObject();
        card.addProperty("_id", "card-" + (++mSeq));
        card.addProperty("mask", "•••• " + last4);
        card.addProperty("default", cards.size() == 0);
        card.addProperty("cardtype", type);
        card.addProperty("last4", last4);
        card.addProperty("name", type + " " + last4);
        card.addProperty("added", now());
        cards.add(card);
        return card;
    }

    private JsonObject card(JsonObject me, String id) {
        for (JsonElement e : me.getAsJsonArray("cards")) {
            if (str(e.getAsJsonObject(), "_id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(400, "unknown_card", "That card is not on your account.");
    }

    private String defaultCardId(JsonObject me) {
        for (JsonElement e : me.getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("default").getAsBoolean()) {
                return str(e.getAsJsonObject(), "_id");
            }
        }
        return null;
    }

    private String issueToken(String customerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, customerId);
        return token;
    }

    private int matches(String email, String mobile) {
        int n = 0;
        for (JsonObject c : mCustomers.values()) {
            n += (email != null && email.equalsIgnoreCase(str(c, "email"))) || (mobile != null && mobile.equals(str(c, "mobile"))) ? 1 : 0;
        }
        return n;
    }

    private JsonObject byEmail(String email) {
        for (JsonObject c : mCustomers.values()) {
            if (email != null && email.equalsIgnoreCase(str(c, "email"))) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject error(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        e.addProperty("code", code);
        e.addProperty("name", "ClubError");
        return e;
    }

    private static String money(BigDecimal amount) {
        return "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    private static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isEmpty()) {
            throw new Fail(400, "missing_field", key + " is required.");
        }
        return v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String target) throws IOException {
        Map<String, String> q = new HashMap<>();
        int at = target.indexOf('?');
        for (String pair : at < 0 ? new String[0] : target.substring(at + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return q;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
