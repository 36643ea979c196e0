// Stand-in for Braintree's client-side encryption class: RSA-encrypts a value with the given key (Base64 X.509 RSA public key).
package com.braintreegateway.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts with RSA alone under the given Base64 X.509 key; Braintree's library adds a symmetric
 * layer and a prefixed output format.
 */
public class Braintree {
    private final String mPublicKey;

    public Braintree(String publicKey) {
        mPublicKey = publicKey;
    }

    public String encrypt(String value) throws BraintreeEncryptionException {
        try {
            if (mPublicKey == null) throw new GeneralSecurityException("no encryption key");
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT))));
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new BraintreeEncryptionException(e.getMessage());
        }
    }
}
