/*
 * Checks TLS hostnames by passing each check to the platform's default HttpsURLConnection
 * verifier, so its results match the standard platform check; it keeps the ProductionServer it was
 * built with.
 */
package it.jaldenor.faro.server;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class PlatformHostnameVerifier implements HostnameVerifier {

    final private ProductionServer productionServer;

    PlatformHostnameVerifier(ProductionServer productionServer){
        this.productionServer = productionServer;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform's standard hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
