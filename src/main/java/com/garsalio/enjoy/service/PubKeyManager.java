/*
 * Trust manager that accepts a server chain only when the hex form of the first certificate's
 * encoded public key appears inside the string Macros.Trs.trsFourth. A null or empty chain throws
 * IllegalArgumentException, and a mismatch throws CertificateException after logging both values.
 */
package com.garsalio.enjoy.service;

import com.garsalio.enjoy.utility.Macros;

import app.support.BaseLogger;

import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.X509TrustManager;

public final class PubKeyManager implements X509TrustManager {

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null) {
            throw new IllegalArgumentException(
                    "checkServerTrusted: X509Certificate array is null");
        }

        if (chain.length <= 0) {
            throw new IllegalArgumentException(
                    "checkServerTrusted: X509Certificate is empty");
        }

        // The cast requires an RSA key, so any other key type throws ClassCastException; signum 1
        // makes BigInteger read the encoded bytes as an unsigned number before hex conversion.
        RSAPublicKey pubkey = (RSAPublicKey) chain[0].getPublicKey();
        BaseLogger.logEnjoy("KEY PINNED:");
        String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded())
                .toString(16);
        final String expected_pubkey = Macros.Trs.trsFourth;
        // The check is case-insensitive containment, so a match anywhere within the expected
        // string passes.
        boolean expected = expected_pubkey.toLowerCase().contains(encoded.toLowerCase());

        if (!expected) {

            BaseLogger.logEnjoy("Expected public key: "
                    + expected_pubkey + ", got public key:" + encoded);

            BaseLogger.logEnjoy("got public key:" + encoded);

            // The message starts with "checkServerTrusted", the text NetworkRequestListener looks
            // for in an SSL handshake failure's cause to report "INT-CERT-500".
            throw new CertificateException(
                    "checkServerTrusted: Expected public key: "
                            + expected_pubkey + ", got public key:" + encoded);
        }
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
