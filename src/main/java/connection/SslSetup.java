package connection;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A Vizio TV serves its API over HTTPS with its own self-signed certificate, which no system CA
 * signs. apply(connection) makes that one connection accept that certificate, and no other
 * connection of the app; the remote's HostnameVerifier limits it to the selected TV.
 */
public class SslSetup {

    /** Trusts the certificate a TV presents: TVs sign their own, which no system CA signs. */
    public static final TrustManager TRUST_TV = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    public static void apply(HttpsURLConnection connection) {
        TrustManager[] trustTvCertificate = new TrustManager[]{TRUST_TV};
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustTvCertificate, new SecureRandom());
            connection.setSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
