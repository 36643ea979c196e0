/*
 * Drives the club client's static calls against a local ClubServer under Robolectric. Each test
 * gets a new server and a password-grant access token fetched in start. Every call goes through
 * await, which turns the callback style into a return value by idling the main looper until a
 * response or an error arrives. Errors land in the failure field, so a test reads it right after
 * an await that returned null. The card test checks RSA encryption with a key pair made on the
 * spot.
 */
package com.dradatix.aston.client;

import static org.junit.Assert.*;

import clubserver.ClubServer;
import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.exceptions.ApiNotFoundException;
import com.dradatix.aston.client.exceptions.ApiResponseException;
import com.dradatix.aston.client.http.VolleyManager;
import com.dradatix.aston.client.models.Authorization;
import com.dradatix.aston.client.models.ClientTokenResponse;
import com.dradatix.aston.client.models.NewCreditCard;
import com.dradatix.aston.client.models.NonceResponse;
import com.dradatix.aston.client.models.OrderRequest;
import com.dradatix.aston.client.models.OrderRequestItem;
import com.dradatix.aston.client.models.SmsVerificationSent;
import com.dradatix.aston.client.models.TokenResponse;
import com.dradatix.aston.client.requests.ApiRequest;
import com.dradatix.aston.client.requests.TokenRequest;
import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import javax.crypto.Cipher;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The club client library's public calls against the club replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MethodsTest {
    /**
     * CLUB must match the port given to ClubServer in start; UA is passed through to each call
     * unchanged.
     */
    static final String CLUB = "http://localhost:18081", UA = "tidy-test";
    ClubServer club;
    String token;
    /**
     * Set by await's error callback and cleared at the start of each await, so it only ever
     * reflects the latest call.
     */
    ApiClientException failure;

    @Before public void start() throws Exception {
        club = new ClubServer(18081, null);
        // The request queue is set up before any request is made, because the token request below
        // already needs it.
        VolleyManager.init(RuntimeEnvironment.getApplication(), 0);
        Authorization auth = new Authorization();
        auth.grant_type = "password";
        auth.username = "club@tidy.example";
        auth.password = "club1234";
        // The explicit type argument lets await return a TokenResponse here; every test reuses the
        // token.
        token = this.<TokenResponse>await(h -> new TokenRequest(CLUB, UA, auth, h).execute()).access_token;
    }

    @After public void stop() throws Exception {
        club.stop();
    }

    /** Runs one call and idles the main looper until it answers: returns the response, or null with the error in `failure`. */
    <T> T await(Consumer<ApiRequest.ApiResponseHandler<T>> call) throws InterruptedException {
        // A list instead of a plain local, because the anonymous handler can only capture
        // effectively final variables.
        List<T> out = new java.util.ArrayList<>();
        failure = null;
        call.accept(new ApiRequest.ApiResponseHandler<T>() {
            @Override public void onResponse(T response) { out.add(response); }
            @Override public void onError(ApiClientException e) { failure = e; }
        });
        // At most 600 rounds of 25 ms, about 15 seconds, stopping once either callback fires; on
        // timeout the method returns null while failure stays null.
        for (int i = 0; i < 600 && out.isEmpty() && failure == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return out.isEmpty() ? null : out.get(0);
    }

    @Test public void smsVerification() throws Exception {
        SmsVerificationSent sent = await(h -> Methods.sendSmsVerification(CLUB, token, UA, h));
        assertEquals("0400111222", sent.mobile);
        List<String> out = club.outbox();
        // The verification code is the last four characters of the newest message in the server's
        // outbox.
        String code = out.get(out.size() - 1).substring(out.get(out.size() - 1).length() - 4);
        // Sends a code sure to be wrong: 1111 when the real code is 0000, otherwise 0000.
        await(h -> Methods.submitSmsVerificationCode(CLUB, token, UA, code.equals("0000") ? "1111" : "0000", h));
        assertEquals(400, failure.getStatusCode());
        assertEquals("That code is not correct.", ((ApiResponseException) failure).getApiMessage());
        // The correct code is still accepted after a wrong attempt.
        assertNotNull(await(h -> Methods.submitSmsVerificationCode(CLUB, token, UA, code, h)));
    }

    @Test public void clientTokenAndTransactionNonce() throws Exception {
        ClientTokenResponse ct = await(h -> Methods.requestClientToken(CLUB, token, UA, h));
        // The client token is Base64 of JSON text that holds an authorizationFingerprint field.
        assertTrue(new String(Base64.getDecoder().decode(ct.clientToken), "UTF-8").contains("\"authorizationFingerprint\""));
        OrderRequest order = new OrderRequest();
        OrderRequestItem item = new OrderRequestItem();
        item.name = "Flat white";
        item.amount = new BigDecimal("4.50");
        item.quantity = 2;
        order.items = Collections.singletonList(item);
        // The total matches the single item: 2 × 4.50 = 9.00.
        order.total = new BigDecimal("9.00");
        order.merchantId = "tidy";
        assertTrue(this.<NonceResponse>await(h -> Methods.requestTransactionNonce(CLUB, token, UA, order, h)).nonce.startsWith("auth-"));
        // A null token gives no response and leaves a 401 in failure.
        assertNull(this.<NonceResponse>await(h -> Methods.requestTransactionNonce(CLUB, null, UA, order, h)));
        assertEquals(401, failure.getStatusCode());
        assertEquals("Please sign in to the club again.", ((ApiResponseException) failure).getApiMessage());
        order.merchantId = "nowhere";
        this.<NonceResponse>await(h -> Methods.requestTransactionNonce(CLUB, token, UA, order, h));
        // An unknown merchant is reported as ApiNotFoundException, not as a generic response
        // error.
        assertTrue(failure instanceof ApiNotFoundException);
    }

    @Test public void tryEncryptCard() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // The key is handed over as Base64 of its X.509 encoding, which is what getEncoded returns
        // for an RSA public key.
        Security.setEncryptionKey(Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        NewCreditCard card = new NewCreditCard();
        card.cardnumber = "4111111111111111";
        card.cvv = "123";
        // The card is changed in place and the same object is returned; each field becomes Base64
        // of RSA PKCS#1 ciphertext, as decrypting with the private key below shows.
        assertSame(card, Security.tryEncryptCard(card));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        // One Cipher serves both fields because doFinal resets it for the next use.
        assertEquals("4111111111111111", new String(cipher.doFinal(Base64.getDecoder().decode(card.cardnumber)), "UTF-8"));
        assertEquals("123", new String(cipher.doFinal(Base64.getDecoder().decode(card.cvv)), "UTF-8"));
        // With a key that cannot be parsed, the number and CVV are cleared to null instead of
        // being left as plain text.
        Security.setEncryptionKey("not-a-key");
        card.cardnumber = "4111111111111111";
        card.cvv = "123";
        Security.tryEncryptCard(card);
        assertNull(card.cardnumber);
        assertNull(card.cvv);
    }
}
