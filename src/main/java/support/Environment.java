package support;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Settings of this build, read by Macros.Configuration and Macros.Trs. The credentials are kept
 * as the code hands them to CryptoUtils.decodeXorBase64: opaque values the backend checks.
 * trsFourth is the public key PubKeyManager pins: the hex of the encoded public key of the
 * server certificate named by the "stub.certificate" setting (a PEM file), empty without it.
 */
public final class Environment {

    public static final String baseUrl = "https://services.example";
    public static final String apiKey = "enjoy-android-api-key";

    /** Key of the maps web services (directions, places, geocoding). */
    public static final String mapsApiKey = "enjoy-android-maps-key";

    /** Key of the news SDK (SDKConfig.configureWith). */
    public static final String newsSdkKey = "news-demo-key";

    public static final String httpAuthUsername = "enjoy-web";
    public static final String httpAuthPassword = "enjoy-web-password";

    /** Password of the system user (AuthenticationServiceRequest). */
    public static final String trsFirst = "enjoy-system-password";
    /** OAuth client id. */
    public static final String trsSecond = "enjoy-android-client";
    /** OAuth client secret. */
    public static final String trsThird = "enjoy-android-client-secret";
    /** Client of the Bluetooth car SDK's backend (BluecarManager.initSdk). */
    public static final String bluecarClientId = "enjoy-android-bluecar";
    public static final String bluecarClientSecret = "enjoy-android-bluecar-secret";
    /** Pinned server public key. */
    public static final String trsFourth = pinnedKey(System.getProperty("stub.certificate"));

    private Environment() {
    }

    private static String pinnedKey(String certificatePath) {
        if (certificatePath == null) {
            return "";
        }
        try (InputStream in = new FileInputStream(certificatePath)) {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
            return new BigInteger(1, certificate.getPublicKey().getEncoded()).toString(16);
        } catch (Exception e) {
            return "";
        }
    }
}
