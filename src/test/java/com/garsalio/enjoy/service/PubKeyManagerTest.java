/*
 * Checks PubKeyManager against three chains: one holding the certificate read from the file named
 * by the "stub.certificate" system property, which must pass; one holding an RSA root from the
 * JDK's default trust store, which must fail with CertificateException; and an empty chain, which
 * must fail with IllegalArgumentException.
 */
package com.garsalio.enjoy.service;

import static org.junit.Assert.assertThrows;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PubKeyManagerTest {

    private static X509Certificate standInServerCertificate() throws Exception {
        // If the property is unset, getProperty returns null and the FileInputStream constructor
        // throws, so the test fails before any check runs.
        try (InputStream in = new FileInputStream(System.getProperty("stub.certificate"))) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    /** Another server's RSA certificate: one of the JDK's trusted roots. */
    private static X509Certificate otherCertificate() throws Exception {
        KeyStore roots = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            // A null password loads the store without checking its integrity, which is enough for
            // reading certificates.
            roots.load(in, null);
        }
        // Takes the first RSA entry in the store's alias order, so which root is used depends on
        // the installed JDK.
        for (String alias : Collections.list(roots.aliases())) {
            X509Certificate certificate = (X509Certificate) roots.getCertificate(alias);
            // getCertificate returns null for aliases that are not certificate entries; the RSA
            // filter matches the "RSA" auth type passed in the checks below.
            if (certificate != null && "RSA".equals(certificate.getPublicKey().getAlgorithm())) {
                return certificate;
            }
        }
        throw new IllegalStateException("no RSA root certificate");
    }

    @Test
    public void onlyThePinnedServerKeyIsTrusted() throws Exception {
        PubKeyManager manager = new PubKeyManager();

        // No assertion is needed: any exception here fails the test.
        manager.checkServerTrusted(new X509Certificate[]{standInServerCertificate()}, "RSA");

        X509Certificate other = otherCertificate();
        assertThrows(CertificateException.class, () -> manager.checkServerTrusted(new X509Certificate[]{other}, "RSA"));
        assertThrows(IllegalArgumentException.class, () -> manager.checkServerTrusted(new X509Certificate[0], "RSA"));
    }
}
