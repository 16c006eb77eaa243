// Stand-in for a Samsung Tizen TV (a device): its remote channel, a TLS WebSocket on 127.0.0.1:8002
// with a self-signed certificate for IP 127.0.0.1 (stubs/samsung/samsung-tv.p12, password "standin",
// made with keytool; read from the project's top folder). It grants a token on every connect
// (ms.channel.connect; or, with deny set, answers ms.channel.unauthorized), answers ed.installedApp.get with two apps, and prints and keeps every
// connect and message it receives. Run by hand: java ... samsung.StandInSamsungTv
package samsung;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInSamsungTv extends WebSocketServer {
    /**
     * The same token for every client, and later connects are never checked against it, unlike a
     * real TV, which asks its user again when the token is missing or wrong.
     */
    public static final String TOKEN = "12345678";
    static final String APPS = "{\"event\":\"ed.installedApp.get\",\"from\":\"host\",\"data\":{\"data\":["
            + "{\"appId\":\"111299001912\",\"app_type\":2,\"name\":\"YouTube\"},"
            + "{\"appId\":\"3201907018807\",\"app_type\":2,\"name\":\"Netflix\"}]}}";

    /** "open HOST/PATH" for each connect, then each message as received. */
    /** Set to answer like a TV whose user denied the app (ms.channel.unauthorized). */
    public boolean deny;

    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public StandInSamsungTv() throws Exception {
        // Only the TLS port; a real TV also serves this channel unencrypted on port 8001.
        super(new InetSocketAddress("127.0.0.1", 8002));
        setReuseAddr(true);
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/samsung/samsung-tv.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(ssl));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        keep("open " + handshake.getFieldValue("Host") + handshake.getResourceDescriptor());
        if (deny) {
            conn.send("{\"event\":\"ms.channel.unauthorized\"}");
            return;
        }
        conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"stand-in\",\"token\":\"" + TOKEN + "\"}}");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        keep(message);
        // Any message naming this event gets the fixed two-app list, whatever apps the TV would
        // really hold.
        if (message.contains("\"ed.installedApp.get\"")) {
            conn.send(APPS);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[samsung tv] error: " + ex);
    }

    @Override
    public void onStart() {
        System.out.println("[samsung tv] listening on wss://127.0.0.1:8002");
    }

    private void keep(String line) {
        System.out.println("[samsung tv] " + line);
        received.add(line);
    }

    public static void main(String[] args) throws Exception {
        new StandInSamsungTv().start();
    }
}
