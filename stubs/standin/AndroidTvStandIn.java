// Stand-in for an Android TV (a device): a small server on 127.0.0.1 that speaks the subset of
// the Android TV remote protocol that remote.tv.app.device.RemoteDevice speaks. Pairing port:
// TLS, asks for the client's certificate, prints the code it "shows", checks the secret made
// from both certificates and that code, refuses a wrong one. Remote port: TLS, accepts only a
// paired certificate, answers ready and a status, prints each key event and text it receives.
// Messages: 4-byte big-endian length, a type byte, then the fields.
// Run by hand: java -cp target/classes standin.AndroidTvStandIn [pairingPort remotePort]
// (its key and certificate come from the JDK's keytool).
package standin;

import static remote.tv.app.device.RemoteDevice.CONFIGURE;
import static remote.tv.app.device.RemoteDevice.IME_HIDE;
import static remote.tv.app.device.RemoteDevice.IME_SHOW;
import static remote.tv.app.device.RemoteDevice.KEY;
import static remote.tv.app.device.RemoteDevice.PAIRING_REQUEST;
import static remote.tv.app.device.RemoteDevice.PAIRING_REQUEST_ACK;
import static remote.tv.app.device.RemoteDevice.PAIRING_SECRET;
import static remote.tv.app.device.RemoteDevice.PAIRING_SECRET_ACK;
import static remote.tv.app.device.RemoteDevice.READY;
import static remote.tv.app.device.RemoteDevice.SET_ACTIVE;
import static remote.tv.app.device.RemoteDevice.START_LONG;
import static remote.tv.app.device.RemoteDevice.STATUS;
import static remote.tv.app.device.RemoteDevice.STATUS_BAD_SECRET;
import static remote.tv.app.device.RemoteDevice.STATUS_NOT_PAIRED;
import static remote.tv.app.device.RemoteDevice.STATUS_OK;
import static remote.tv.app.device.RemoteDevice.TEXT;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class AndroidTvStandIn implements Closeable {
    public final int pairingPort, remotePort;
    /** Every line printed, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final SSLServerSocket pairingServer, remoteServer;
    private final Set<BigInteger> paired = Collections.synchronizedSet(new HashSet<>());
    private final List<DataOutputStream> clients = Collections.synchronizedList(new ArrayList<>());
    private volatile String code;

    /** Port 0 picks a free port. */
    public AndroidTvStandIn(int pairingPort, int remotePort) throws Exception {
        SSLContext tls = serverContext();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        pairingServer = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(pairingPort, 5, local);
        remoteServer = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(remotePort, 5, local);
        pairingServer.setNeedClientAuth(true);
        remoteServer.setNeedClientAuth(true);
        this.pairingPort = pairingServer.getLocalPort();
        this.remotePort = remoteServer.getLocalPort();
        accept(pairingServer, true);
        accept(remoteServer, false);
        print("LISTENING 127.0.0.1 pairing " + this.pairingPort + " remote " + this.remotePort);
    }

    /** The code shown for the current pairing request. */
    public String code() {
        return code;
    }

    public void showKeyboard(String text, String hint) throws IOException {
        broadcast(IME_SHOW, text, hint);
    }

    public void hideKeyboard() throws IOException {
        broadcast(IME_HIDE);
    }

    /** Waits until a printed line starts with prefix; returns it, or null after timeoutMs. */
    public String waitFor(String prefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            synchronized (received) {
                for (String line : received)
                    if (line.startsWith(prefix))
                        return line;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        pairingServer.close();
        remoteServer.close();
    }

    private void accept(SSLServerSocket server, boolean pairing) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    SSLSocket s = (SSLSocket) server.accept();
                    Thread c = new Thread(() -> {
                        try (SSLSocket socket = s) {
                            if (pairing)
                                pair(socket);
                            else
                                remote(socket);
                        } catch (IOException e) {
                            print("CLOSED " + e.getMessage());
                        }
                    });
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void pair(SSLSocket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        DataInputStream m = read(in, PAIRING_REQUEST);
        m.readUTF();
        String client = m.readUTF();
        code = String.format("%06X", new SecureRandom().nextInt(0x1000000));
        print("PAIRING " + client + ", code shown: " + code);
        write(out, PAIRING_REQUEST_ACK, STATUS_OK);
        m = read(in, PAIRING_SECRET);
        byte[] secret = new byte[m.readShort()];
        m.readFully(secret);
        X509Certificate clientCert = (X509Certificate) s.getSession().getPeerCertificates()[0];
        X509Certificate serverCert = (X509Certificate) s.getSession().getLocalCertificates()[0];
        if (Arrays.equals(secret, secret(clientCert, serverCert, code))) {
            paired.add(((RSAPublicKey) clientCert.getPublicKey()).getModulus());
            print("PAIRED " + client);
            write(out, PAIRING_SECRET_ACK, STATUS_OK);
        } else {
            print("REFUSED wrong code");
            write(out, PAIRING_SECRET_ACK, STATUS_BAD_SECRET);
        }
    }

    private void remote(SSLSocket s) throws IOException {
        DataInputStream in = new DataInputStream(s.getInputStream());
        DataOutputStream out = new DataOutputStream(s.getOutputStream());
        String name = read(in, CONFIGURE).readUTF();
        X509Certificate clientCert = (X509Certificate) s.getSession().getPeerCertificates()[0];
        if (!paired.contains(((RSAPublicKey) clientCert.getPublicKey()).getModulus())) {
            print("REFUSED unpaired " + name);
            write(out, CONFIGURE, STATUS_NOT_PAIRED);
            return;
        }
        write(out, CONFIGURE, STATUS_OK);
        print("CONNECTED " + name);
        clients.add(out);
        write(out, READY);
        // The status always reports the TV as on; no key event changes it, while a real TV turns
        // off or changes state on the matching keys.
        write(out, STATUS, STATUS_OK, "on");
        try {
            while (true) {
                DataInputStream m = frame(in);
                switch (m.readByte()) {
                    case KEY:
                        int key = m.readInt();
                        print("KEY " + key + (m.readInt() == START_LONG ? " DOWN" : " UP"));
                        break;
                    case TEXT:
                        print("TEXT " + m.readUTF());
                        break;
                    case SET_ACTIVE:
                        print("ACTIVE " + m.readBoolean());
                        break;
                }
            }
        } finally {
            clients.remove(out);
        }
    }

    static byte[] secret(X509Certificate client, X509Certificate server, String code) throws IOException {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            for (X509Certificate c : new X509Certificate[] {client, server}) {
                RSAPublicKey key = (RSAPublicKey) c.getPublicKey();
                sha.update(key.getModulus().toByteArray());
                sha.update(key.getPublicExponent().toByteArray());
            }
            sha.update(code.trim().toUpperCase(Locale.US).getBytes(StandardCharsets.UTF_8));
            return sha.digest();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void broadcast(int type, Object... fields) throws IOException {
        synchronized (clients) {
            for (DataOutputStream out : clients)
                write(out, type, fields);
        }
    }

    private static void write(DataOutputStream out, int type, Object... fields) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(buf);
        d.writeByte(type);
        for (Object f : fields) {
            if (f instanceof Integer)
                d.writeInt((Integer) f);
            else
                d.writeUTF(String.valueOf(f));
        }
        synchronized (out) {
            out.writeInt(buf.size());
            buf.writeTo(out);
            out.flush();
        }
    }

    private static DataInputStream frame(DataInputStream in) throws IOException {
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return new DataInputStream(new ByteArrayInputStream(frame));
    }

    private static DataInputStream read(DataInputStream in, int type) throws IOException {
        DataInputStream m = frame(in);
        if (m.readByte() != type)
            throw new IOException("unexpected message");
        return m;
    }

    private void print(String line) {
        received.add(line);
        System.out.println("[Android TV stand-in] " + line);
    }

    /**
     * Makes a new key and certificate on every start, so a client that paired with an earlier run
     * is refused, and it meets a different server certificate; a TV keeps its certificate.
     */
    private static SSLContext serverContext() throws Exception {
        File store = File.createTempFile("androidtv-standin", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "tv", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=Android TV stand-in", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0)
            throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream s = new FileInputStream(store)) {
            ks.load(s, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        TrustManager trustAny = new X509TrustManager() {
            // Clients bring self-signed certificates; the pairing secret is the check.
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
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), new TrustManager[] {trustAny}, null);
        return tls;
    }

    public static void main(String[] args) throws Exception {
        int pairing = args.length > 0 ? Integer.parseInt(args[0]) : 6467;
        int remote = args.length > 1 ? Integer.parseInt(args[1]) : 6466;
        new AndroidTvStandIn(pairing, remote);
        Thread.currentThread().join();
    }
}
