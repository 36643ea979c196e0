// Stand-in for the app's main API server (not part of the app): the endpoints of TidyRetrofitApi and
// TidyRestClient over the JDK's HttpServer, state in memory, seeded from main-data.json. Every string
// value in that file that starts with "/" is a path on this server and is served with the base URL.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class MainServer {

    private static final String DEFAULT_DATA = "stubs/server/main-data.json";

    private final HttpServer mHttp;
    private final String mBase;
    private final String mAppKey;
    private final String mClubBase = System.getProperty("club.url", "http://localhost:18081");
    private final JsonObject mMerchant;
    private final JsonObject mPages;
    private final Map<String, JsonObject> mPromotions = new LinkedHashMap<>();
    private final Map<String, JsonObject> mVouchers = new HashMap<>();
    private final Map<String, JsonObject> mCustomers = new LinkedHashMap<>();
    private final Map<String, String> mPasswords = new HashMap<>();
    private final Map<String, String[]> mSessions = new HashMap<>();
    private final Map<String, JsonObject> mCustomerPromotions = new HashMap<>();
    private final Map<String, JsonObject> mItems = new LinkedHashMap<>();
    private final List<JsonObject> mFeed = new ArrayList<>();
    private final List<JsonObject> mComments = new ArrayList<>();
    private final Map<String, String> mPushTokens = new HashMap<>();
    private BiPredicate<String, Map<String, String>> mPushDelivery;
    private int mSeq;

    /**
     * Binds to the loopback address (port 0 = a free one) and starts serving. A null appKey takes
     * the data file's "appKey"; a null dataFile takes stubs/server/main-data.json, else the copy
     * next to this class on the classpath.
     */
    public MainServer(int port, String appKey, File dataFile) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mBase = "http://localhost:" + getPort();
        File file = dataFile != null ? dataFile : new File(DEFAULT_DATA);
        String text;
        if (file.exists()) {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = MainServer.class.getResourceAsStream("main-data.json")) {
                if (in == null) {
                    throw new FileNotFoundException(file.getAbsolutePath());
                }
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        JsonObject data = parse(text.replace("\"/", "\"" + mBase + "/")).getAsJsonObject();
        mAppKey = appKey != null ? appKey : data.get("appKey").getAsString();
        mMerchant = data.getAsJsonObject("merchant");
        mPages = data.getAsJsonObject("pages");
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("dateCreated", date(str(p, "dateCreated")));
            p.addProperty("dateExpires", date(str(p, "dateExpires")));
            mPromotions.put(str(p, "promotionId"), p);
        }
        for (JsonElement e : data.getAsJsonArray("vouchers")) {
            mVouchers.put(str(e.getAsJsonObject(), "code").toUpperCase(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("feed")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("dateCreated", date(str(f, "dateCreated")));
            f.addProperty("feedEntryItem", id("feed"));
            f.addProperty("merchantId", str(mMerchant, "id"));
            f.addProperty("inventoryItemId", "");
            mFeed.add(f);
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject user = newCustomer(str(a, "email"), str(a, "firstName"), str(a, "lastName"), str(a, "gender"));
            mPasswords.put(str(user, "customerId"), str(a, "password"));
            user.addProperty("mobile", str(a, "mobile"));
            user.addProperty("points", a.get("points").getAsInt());
            for (JsonElement item : a.getAsJsonArray("inventory")) {
                addItem(str(user, "customerId"), item.getAsJsonObject());
            }
        }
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
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        MainServer server = new MainServer(port, null, args.length > 1 ? new File(args[1]) : null);
        System.out.println("Main API server on " + server.mBase);
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
    }

    public synchronized String pushTokenOf(String customerId) {
        return mPushTokens.get(customerId);
    }

    /** The in-process push service (e.g. the GCM stand-in's GcmDelivery::deliver): (token, data) -> delivered. */
    public synchronized void setPushDelivery(BiPredicate<String, Map<String, String>> delivery) {
        mPushDelivery = delivery;
    }

    /** Sends data to the customer's stored push token; false when none is stored or it is not delivered. */
    public boolean sendPush(String customerId, Map<String, String> data) {
        String token = pushTokenOf(customerId);
        BiPredicate<String, Map<String, String>> delivery;
        synchronized (this) {
            delivery = mPushDelivery;
        }
        return token != null && delivery != null && delivery.test(token, data);
    }

    public synchronized List<JsonObject> comments() {
        return new ArrayList<>(mComments);
    }

    private static class Fail extends RuntimeException {
        final int status;
        final String type;

        Fail(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = route(ex);
        } catch (Fail f) {
            status = f.status;
            out = error(f.type, f.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            out = error("BAD_REQUEST", "Bad request: " + e.getMessage());
        }
        byte[] bytes;
        String type;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            type = "image/png";
        } else {
            bytes = out.toString().getBytes(StandardCharsets.UTF_8);
            type = out instanceof JsonElement ? "application/json; charset=UTF-8" : "text/html; charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] p = path.replaceAll("^/+|/+$", "").split("/");
        if (p[0].equals("pages") && p.length == 2 && mPages.has(p[1])) {
            return page(mPages.getAsJsonObject(p[1]), ex);
        }
        if (p[0].equals("images") && p.length == 2 && p[1].endsWith(".png")) {
            return png(0x404040 + (p[1].hashCode() & 0x7F7F7F));
        }
        if (!mAppKey.equals(header(ex, "Tidy-App-Key"))) {
            throw new Fail(403, "INVALID_APP_KEY", "This app is not allowed to use the service.");
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        JsonObject body = raw.length == 0 ? new JsonObject() : parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        StringBuilder key = new StringBuilder(ex.getRequestMethod());
        for (int i = 0; i < p.length; i++) {
            key.append('/').append(i % 2 == 1 && !p[i].equals("me") && !p[i].equals("reset") ? "*" : p[i]);
        }
        switch (key.toString()) {
            case "POST/login":
                return login(body);
            case "POST/signup":
                if (str(body, "Password") == null || str(body, "Password").isEmpty()) {
                    throw new Fail(400, "INVALID_PASSWORD", "Please enter a password.");
                }
                JsonObject user = newCustomer(required(body, "EmailAddress"), str(body, "FirstName"), str(body, "LastName"), str(body, "Gender"));
                mPasswords.put(str(user, "customerId"), str(body, "Password"));
                return user;
            case "POST/recovery/reset":
                if (byEmail(str(body, "EmailAddress")) == null) {
                    throw new Fail(404, "NOT_FOUND", "No account uses that email address.");
                }
                return new JsonObject();
            case "GET/merchant":
                return mMerchant;
            case "GET/cards":
                JsonArray cards = new JsonArray();
                for (JsonObject promo : mPromotions.values()) {
                    if (parseDate(str(promo, "dateExpires")).after(new Date())) {
                        cards.add(promo);
                    }
                }
                return cards;
        }
        JsonObject me = session(ex);
        String customerId = str(me, "customerId");
        if (p[0].equals("customers") && !p[1].equals("me") && !p[1].equals(customerId)) {
            throw new Fail(403, "FORBIDDEN", "You can only see your own account.");
        }
        switch (key.toString()) {
            case "GET/sessions/me":
                return me;
            case "GET/customers/me":
            case "GET/customers/*":
                JsonObject customer = parse(me.toString()).getAsJsonObject();
                customer.addProperty("PointsBalance", me.get("points").getAsInt());
                return customer;
            case "POST/customers/*/connections":
                return connect(me, body);
            case "DELETE/customers/*/connections/*":
                if (p[3].equals("FACEBOOK")) {
                    me.remove("facebookId");
                } else if (p[3].equals("ASTONCLUB")) {
                    me.addProperty("astonId", "");
                    me.remove("astonAccessToken");
                    me.addProperty("astonAccountLoaded", false);
                } else {
                    throw new Fail(400, "UNKNOWN_SERVICE", "Unknown service " + p[3] + ".");
                }
                return connections(me);
            case "POST/customers/*/androidpushtoken":
                mPushTokens.put(customerId, required(body, "androidPushToken"));
                return new JsonObject();
            case "POST/codes/*/redemptions":
                return redeem(me, p[1]);
            case "POST/promotions/*/start":
                return start(me, p[1], str(body, "Location"));
            case "POST/customerpromotions/*/finish":
                return finish(me, customerPromotion(customerId, p[1]));
            case "POST/customerpromotions/*/abandon":
                JsonObject abandoned = customerPromotion(customerId, p[1]);
                abandoned.addProperty("state", "ABANDONED");
                return view(abandoned, me);
            case "POST/customerpromotions/*/action":
                return action(me, customerPromotion(customerId, p[1]), body);
            case "GET/inventory":
                JsonArray items = new JsonArray();
                for (JsonObject item : mItems.values()) {
                    if (customerId.equals(str(item, "customerId"))) {
                        items.add(item);
                    }
                }
                return items;
            case "POST/inventory/*/claim":
                JsonObject item = mItems.get(p[1]);
                if (item == null || !customerId.equals(str(item, "customerId"))) {
                    throw new Fail(404, "NOT_FOUND", "This item is not in your account.");
                } else if (item.has("dateUsed")) {
                    throw new Fail(409, "ALREADY_USED", "This item has already been used.");
                } else if (parseDate(str(item, "dateExpires")).before(new Date())) {
                    throw new Fail(400, "EXPIRED", "This item has expired.");
                }
                item.addProperty("dateUsed", date(null));
                item.addProperty("location", str(body, "Location"));
                return item;
            case "GET/feed":
                JsonArray feed = new JsonArray();
                for (int i = mFeed.size() - 1; i >= 0; i--) {
                    String owner = str(mFeed.get(i), "customerId");
                    if (owner == null || owner.equals(customerId)) {
                        feed.add(mFeed.get(i));
                    }
                }
                return feed;
            case "POST/comment":
                JsonObject details = body.has("Details") ? body.getAsJsonObject("Details") : new JsonObject();
                if ((str(body, "Text") + str(details, "title")).replace("null", "").trim().isEmpty()) {
                    throw new Fail(400, "EMPTY_COMMENT", "Please write a comment.");
                }
                JsonObject comment = parse(body.toString()).getAsJsonObject();
                comment.addProperty("customerId", customerId);
                comment.addProperty("dateCreated", date(null));
                mComments.add(comment);
                return new JsonObject();
        }
        throw new Fail(404, "NOT_FOUND", "No such endpoint: " + ex.getRequestMethod() + " " + path);
    }

    private JsonObject login(JsonObject body) {
        String service = str(body, "LoginService");
        JsonObject user;
        if (service == null) {
            user = byEmail(required(body, "EmailAddress"));
            if (user == null || !mPasswords.get(str(user, "customerId")).equals(str(body, "Password"))) {
                throw new Fail(401, "INVALID_CREDENTIALS", "The email address or password is incorrect.");
            }
        } else if (service.equals("FACEBOOK")) {
            required(body, "FacebookToken");
            user = find("facebookId", required(body, "FacebookID"));
            if (user == null) {
                user = newCustomer(null, null, null, null);
                user.addProperty("facebookId", str(body, "FacebookID"));
            }
        } else if (service.equals("ASTONCLUB")) {
            // The code is the club access token that the companion app returned.
            JsonObject club = club("GET", "/customer/me", required(body, "Code"), null);
            user = find("astonId", str(club, "_id"));
            if (user == null) {
                user = newCustomer(str(club, "email"), str(club, "firstName"), str(club, "lastName"), null);
                user.addProperty("astonId", str(club, "_id"));
            }
            user.addProperty("astonAccessToken", str(body, "Code"));
        } else {
            throw new Fail(400, "UNKNOWN_SERVICE", "Unknown login service " + service + ".");
        }
        String[] session = {UUID.randomUUID().toString(), str(user, "customerId")};
        String sessionId = UUID.randomUUID().toString();
        mSessions.put(sessionId, session);
        JsonObject auth = parse(user.toString()).getAsJsonObject();
        auth.addProperty("token", session[0]);
        auth.addProperty("sessionId", sessionId);
        return auth;
    }

    /** Calls the club server (system property club.url, default http://localhost:18081) with a club access token. */
    private JsonObject club(String method, String path, String token, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(mClubBase + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            boolean ok = c.getResponseCode() < 300;
            try (InputStream in = ok ? c.getInputStream() : c.getErrorStream()) {
                JsonObject out = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (!ok) {
                    throw new Fail(c.getResponseCode() == 401 ? 401 : 400, "CLUB_REFUSED", str(out, "message"));
                }
                return out;
            }
        } catch (IOException e) {
            throw new Fail(502, "CLUB_UNAVAILABLE", "The club server cannot be reached.");
        }
    }

    private JsonObject connect(JsonObject me, JsonObject body) {
        String type = required(body, "Type");
        String field = type.equals("FACEBOOK") ? "facebookId" : type.equals("ASTONCLUB") ? "astonId" : null;
        if (field == null) {
            throw new Fail(400, "UNKNOWN_SERVICE", "Unknown service " + type + ".");
        }
        String externalId = str(body, "ExternalID") != null ? str(body, "ExternalID") : str(body, "Code");
        if (externalId == null && type.equals("ASTONCLUB")) {
            externalId = "club-" + Integer.toHexString(required(body, "AuthToken").hashCode());
        }
        if (externalId == null || (type.equals("FACEBOOK") && str(body, "AuthToken") == null)) {
            throw new Fail(400, "MISSING_FIELD", "The account details are incomplete.");
        }
        JsonObject owner = find(field, externalId);
        if (owner == me) {
            throw new Fail(409, "ALREADY_CONNECTED", "This account is already connected.");
        } else if (owner != null) {
            throw new Fail(409, "CONNECTED_ELSEWHERE", "This account is connected to another customer.");
        }
        me.addProperty(field, externalId);
        if (type.equals("ASTONCLUB") && str(body, "AuthToken") != null) {
            me.addProperty("astonAccessToken", str(body, "AuthToken"));
        }
        return connections(me);
    }

    private JsonObject redeem(JsonObject me, String code) {
        JsonObject voucher = mVouchers.get(code.toUpperCase());
        if (voucher == null) {
            throw new Fail(404, "INVALID_CODE", "That code is not valid.");
        } else if (voucher.has("redeemedBy")) {
            throw new Fail(409, "CODE_USED", "That code has already been used.");
        }
        voucher.addProperty("redeemedBy", str(me, "customerId"));
        if (voucher.has("points")) {
            me.addProperty("points", me.get("points").getAsInt() + voucher.get("points").getAsInt());
        }
        if (voucher.has("item")) {
            addItem(str(me, "customerId"), voucher.getAsJsonObject("item"));
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("title", str(voucher, "title"));
        resp.addProperty("message", str(voucher, "message"));
        return resp;
    }

    private JsonObject start(JsonObject me, String promotionId, String locationId) {
        JsonObject promo = mPromotions.get(promotionId);
        if (promo == null) {
            throw new Fail(404, "NOT_FOUND", "This promotion is no longer available.");
        } else if (parseDate(str(promo, "dateExpires")).before(new Date())) {
            throw new Fail(400, "EXPIRED", "This promotion has expired.");
        }
        int cost = promo.has("cost") ? promo.get("cost").getAsInt() : 0;
        if (cost > me.get("points").getAsInt()) {
            throw new Fail(400, "NOT_ENOUGH_POINTS", "You do not have enough points for this.");
        }
        JsonObject cp = new JsonObject();
        cp.addProperty("customerPromotionId", id("cp"));
        cp.addProperty("customerId", str(me, "customerId"));
        cp.addProperty("promotionId", promotionId);
        cp.addProperty("location", locationId);
        cp.addProperty("state", "STARTED");
        JsonArray actions = new JsonArray();
        String subtype = str(promo, "subtype");
        if (subtype.equals("FACEBOOK_CHECKIN") || subtype.equals("FACEBOOK_APP_SHARE")) {
            JsonObject action = new JsonObject();
            action.addProperty("type", subtype);
            JsonObject attrs = new JsonObject();
            JsonObject location = location(locationId);
            if (subtype.equals("FACEBOOK_CHECKIN") && location != null) {
                attrs.addProperty("Span", promo.has("span") ? str(promo, "span") : "250");
                attrs.addProperty("Lat", location.getAsJsonArray("loc").get(1).getAsString());
                attrs.addProperty("Lng", location.getAsJsonArray("loc").get(0).getAsString());
            }
            action.add("attrs", attrs);
            actions.add(action);
        }
        cp.add("actions", actions);
        cp.add("done", new JsonArray());
        mCustomerPromotions.put(str(cp, "customerPromotionId"), cp);
        return view(cp, me);
    }

    private JsonObject action(JsonObject me, JsonObject cp, JsonObject body) {
        String type = required(body, "Type");
        JsonObject action = null;
        for (JsonElement e : cp.getAsJsonArray("actions")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) {
                action = e.getAsJsonObject();
            }
        }
        if (action == null) {
            throw new Fail(400, "UNKNOWN_ACTION", "This promotion does not ask for " + type + ".");
        }
        JsonObject attrs = action.getAsJsonObject("attrs");
        JsonObject details = body.has("Details") && body.get("Details").isJsonObject() ? body.getAsJsonObject("Details") : null;
        if (attrs.has("Span") && details != null && details.has("Latitude")) {
            double lat1 = Math.toRadians(attrs.get("Lat").getAsDouble()), lat2 = Math.toRadians(details.get("Latitude").getAsDouble());
            double dLng = Math.toRadians(details.get("Longitude").getAsDouble() - attrs.get("Lng").getAsDouble());
            double metres = 6371000 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
            if (metres > attrs.get("Span").getAsDouble()) {
                throw new Fail(400, "TOO_FAR", "You need to be at the store to check in.");
            }
        }
        cp.getAsJsonArray("done").add(new JsonPrimitive(type));
        return view(cp, me);
    }

    private JsonObject finish(JsonObject me, JsonObject cp) {
        JsonObject promo = mPromotions.get(str(cp, "promotionId"));
        for (JsonElement action : cp.getAsJsonArray("actions")) {
            if (!cp.getAsJsonArray("done").contains(action.getAsJsonObject().get("type"))) {
                throw new Fail(400, "ACTION_REQUIRED", "Please complete the promotion's " + str(action.getAsJsonObject(), "type") + " first.");
            }
        }
        int points = me.get("points").getAsInt() - (promo.has("cost") ? promo.get("cost").getAsInt() : 0);
        if (points < 0) {
            throw new Fail(400, "NOT_ENOUGH_POINTS", "You do not have enough points for this.");
        }
        String reward = str(promo, "rewardType");
        String subtitle = str(promo, "cardButtonText");
        if (reward.equals("POINTS")) {
            points += promo.get("points").getAsInt();
            subtitle = "You earned " + promo.get("points").getAsInt() + " points.";
        } else if (reward.equals("ITEM")) {
            cp.add("inventoryItem", addItem(str(me, "customerId"), promo.getAsJsonObject("item")));
        } else if (reward.equals("ASTON_CREDIT")) {
            JsonObject location = location(str(cp, "location"));
            if (str(me, "astonAccessToken") == null || location == null) {
                throw new Fail(400, "CLUB_REQUIRED", "Connect your club account at a store to claim club credit.");
            }
            // the club credits the linked club account at the club merchant of the store where it was claimed
            JsonObject grant = new JsonObject();
            grant.add("amount", promo.get("credit"));
            club("POST", "/merchants/" + str(location.getAsJsonObject("aston"), "id") + "/credit", str(me, "astonAccessToken"), grant);
        }
        me.addProperty("points", points);
        cp.addProperty("state", "FINISHED");
        JsonObject entry = new JsonObject();
        entry.addProperty("feedEntryItem", id("feed"));
        entry.addProperty("customerId", str(me, "customerId"));
        entry.addProperty("merchantId", str(mMerchant, "id"));
        entry.addProperty("promotionId", str(promo, "promotionId"));
        entry.addProperty("inventoryItemId", cp.has("inventoryItem") ? str(cp.getAsJsonObject("inventoryItem"), "inventoryItemId") : "");
        entry.addProperty("priority", 1);
        entry.addProperty("iconUrl", str(promo, "iconUrl"));
        entry.addProperty("title", str(promo, "promotionTitle"));
        entry.addProperty("subtitle", subtitle);
        entry.addProperty("dateCreated", date(null));
        mFeed.add(entry);
        return view(cp, me);
    }

    private JsonObject customerPromotion(String customerId, String id) {
        JsonObject cp = mCustomerPromotions.get(id);
        if (cp == null || !customerId.equals(str(cp, "customerId"))) {
            throw new Fail(404, "NOT_FOUND", "This promotion was not started.");
        } else if (!"STARTED".equals(str(cp, "state"))) {
            throw new Fail(409, "NOT_OPEN", "This promotion is already " + str(cp, "state").toLowerCase() + ".");
        }
        return cp;
    }

    private JsonObject view(JsonObject cp, JsonObject me) {
        JsonObject promo = mPromotions.get(str(cp, "promotionId"));
        JsonObject out = new JsonObject();
        out.addProperty("customerPromotionId", str(cp, "customerPromotionId"));
        out.addProperty("rewardType", str(promo, "rewardType"));
        int cost = promo.has("cost") ? promo.get("cost").getAsInt() : 0;
        int points = me.get("points").getAsInt();
        out.addProperty("pointsAfterPurchase", "STARTED".equals(str(cp, "state")) ? (cost > 0 ? points - cost : 0) : points);
        out.add("inventoryItem", cp.get("inventoryItem"));
        out.add("actions", cp.get("actions"));
        return out;
    }

    private JsonObject addItem(String customerId, JsonObject spec) {
        JsonObject item = new JsonObject();
        item.addProperty("inventoryItemId", id("item"));
        item.addProperty("customerId", customerId);
        for (String key : new String[] {"title", "conditions", "iconUrl", "cardIconUrl"}) {
            item.addProperty(key, str(spec, key));
        }
        item.addProperty("dateCreated", date(null));
        item.addProperty("dateExpires", date("+" + spec.get("validDays").getAsInt() + "d"));
        mItems.put(str(item, "inventoryItemId"), item);
        return item;
    }

    private JsonObject newCustomer(String email, String firstName, String lastName, String gender) {
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "INVALID_EMAIL", "Please enter a valid email address.");
        } else if (email != null && byEmail(email) != null) {
            throw new Fail(409, "EMAIL_TAKEN", "An account with this email address already exists.");
        }
        JsonObject user = new JsonObject();
        user.addProperty("customerId", id("cust"));
        user.addProperty("firstName", firstName);
        user.addProperty("lastName", lastName);
        user.addProperty("email", email);
        user.addProperty("gender", gender);
        user.addProperty("photoUrl", mBase + "/images/avatar.png");
        user.addProperty("dateCreated", date(null));
        user.addProperty("points", 0);
        user.addProperty("astonId", "");
        user.addProperty("astonVerified", false);
        user.addProperty("astonAccountLoaded", false);
        mCustomers.put(str(user, "customerId"), user);
        return user;
    }

    private JsonObject session(HttpExchange ex) {
        String[] session = mSessions.get(header(ex, "Tidy-Session-ID"));
        if (session == null || !session[0].equals(header(ex, "Tidy-Auth-Key"))) {
            throw new Fail(401, "INVALID_SESSION", "Your session has ended. Please sign in again.");
        }
        return mCustomers.get(session[1]);
    }

    private String page(JsonObject page, HttpExchange ex) {
        String title = str(page, "title");
        String text = str(page, "body");
        String[] session = mSessions.get(header(ex, "Tidy-Session-ID"));
        if (session != null && session[0].equals(header(ex, "Tidy-Auth-Key"))) {
            JsonObject me = mCustomers.get(session[1]);
            text += "<p>Signed in as " + (str(me, "email") != null ? str(me, "email") : str(me, "customerId")) + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + text + "</body></html>";
    }

    private static byte[] png(int rgb) throws IOException {
        int n = 64;
        byte[] raw = new byte[n * (1 + n * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + n * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(8).putInt(data.length).put(t).array());
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private JsonObject connections(JsonObject me) {
        JsonObject out = new JsonObject();
        out.addProperty("astonId", me.has("astonId") ? str(me, "astonId") : "");
        out.addProperty("facebookId", me.has("facebookId") ? str(me, "facebookId") : "");
        return out;
    }

    private JsonObject location(String id) {
        for (JsonElement e : mMerchant.getAsJsonArray("locations")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byEmail(String email) {
        for (JsonObject user : mCustomers.values()) {
            if (email != null && email.equalsIgnoreCase(str(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject find(String field, String value) {
        for (JsonObject user : mCustomers.values()) {
            if (value.equals(str(user, field))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject error(String type, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("errorType", type);
        e.addProperty("errorMessage", message);
        e.addProperty("message", message);
        return e;
    }

    private String id(String prefix) {
        return prefix + "-" + (++mSeq);
    }

    private static String header(HttpExchange ex, String name) {
        List<String> values = ex.getRequestHeaders().get(name);
        if (values != null) {
            for (String v : values) {
                if (!v.isEmpty()) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String required(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isEmpty()) {
            throw new Fail(400, "MISSING_FIELD", key + " is required.");
        }
        return v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /**
     * Null gives now; "+30d", "-2h" are relative to now; anything else is a date in the pattern.
     */
    private static String date(String value) {
        if (value != null && value.matches("[+-]\\d+[dh]")) {
            long unit = value.endsWith("d") ? 86400000L : 3600000L;
            return format().format(new Date(System.currentTimeMillis() + Long.parseLong(value.substring(0, value.length() - 1)) * unit));
        }
        return value != null ? format().format(parseDate(value)) : format().format(new Date());
    }

    private static Date parseDate(String value) {
        try {
            return format().parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date " + value);
        }
    }
}
