// Stand-in for the companion club app's account screen (another program, not rebuilt): answers the
// "<club package>.ACCOUNT" request with a "code", the access token the club server issues to the
// account signed in to that app; with no account signed in it answers cancelled.
package com.dradatix.aston;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ClubAppAccountActivity extends Activity {
    private static String sRootUri;
    private static String sEmail;
    private static String sPassword;
    private static String sToken;

    /** The account the club app is signed in to (null email: signed out). */
    public static synchronized void signIn(String rootUri, String email, String password) {
        sRootUri = rootUri;
        sEmail = email;
        sPassword = password;
        sToken = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String code = token(getIntent().getStringExtra("ClientId"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code != null) {
                            setResult(RESULT_OK, new Intent().putExtra("code", code));
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private static synchronized String token(String clientId) {
        if (sToken == null && sEmail != null) {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("grant_type", "password");
                body.addProperty("username", sEmail);
                body.addProperty("password", sPassword);
                body.addProperty("scope", "customer payment");
                body.addProperty("client_id", clientId);
                HttpURLConnection c = (HttpURLConnection) new URL(sRootUri + "/token").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                if (c.getResponseCode() == 200) {
                    sToken = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().get("access_token").getAsString();
                }
            } catch (Exception e) {
                return null;
            }
        }
        return sToken;
    }
}
