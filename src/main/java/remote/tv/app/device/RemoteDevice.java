/*
 * Speaks a length-framed binary protocol over TLS to one TV, first to pair and then to control it.
 * startPairing and finishPairing must run in that order on one instance, because the secret hashes
 * certificates from the socket that startPairing opened. connect checks the CONFIGURE reply and
 * then starts a reader thread that turns incoming frames into Listener calls. sendKey, sendText
 * and setActive queue frames on the single sender thread. Both channels present the client
 * certificate kept by keyStore.
 */
package remote.tv.app.device;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import remote.tv.app.pairing.PairingInfo;

import connection.SslSetup;

/**
 * One Android TV, spoken to over the Android TV remote protocol in the subset this remote needs:
 * pairing over TLS on the pairing port with the app's own certificate and the code the TV shows,
 * then the remote channel over TLS with key events down and up, text, and the TV's replies
 * (ready, keyboard shown and hidden, status). Each message is length-prefixed: a 4-byte
 * big-endian length, then a type byte and the message's fields.
 */
public class RemoteDevice {
    // Pairing channel
    public static final int PAIRING_REQUEST = 10, PAIRING_REQUEST_ACK = 11, PAIRING_SECRET = 40, PAIRING_SECRET_ACK = 41;
    // Remote channel
    public static final int CONFIGURE = 1, SET_ACTIVE = 2, READY = 3, KEY = 10, TEXT = 11, IME_SHOW = 20, IME_HIDE = 21, STATUS = 30;
    public static final int STATUS_OK = 200, STATUS_NOT_PAIRED = 401, STATUS_BAD_SECRET = 402;
    // Key directions
    public static final int START_LONG = 1, END_LONG = 2;

    /**
     * This one value protects the PKCS12 file and its key entry and is also given to the
     * KeyManagerFactory. If it changes, an existing file no longer loads, and keyStore throws
     * instead of regenerating.
     */
    private static final char[] KEY_PASSWORD = "androidtvremote".toCharArray();

    public static class ConnectionException extends IOException {
        public ConnectionException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /** Called on the device's own threads. */
    public interface Listener {
        void onConnected(RemoteDevice device);
        /**
         * status is the non-OK value from the CONFIGURE reply. This call runs on the thread that
         * called connect.
         */
        void onConnectFailed(RemoteDevice device, int status);
        void onReady(RemoteDevice device);
        void onImeShow(RemoteDevice device, String text, String hint);
        void onImeHide(RemoteDevice device);
        void onStatus(RemoteDevice device, int status, String message);
        void onConnectionLost(RemoteDevice device, Exception e);
    }


    private final Context context;
    public final PairingInfo info;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Replaced by every open(), so an instance holds one channel at a time, and in and out always
     * belong to the latest socket.
     */
    private SSLSocket socket;
    private DataOutputStream out;
    private DataInputStream in;
    /**
     * Read by the reader and sender threads. Nothing in this class resets it, so after close()
     * every send is dropped and no loss is reported.
     */
    private volatile boolean closed;

    public RemoteDevice(Context context, PairingInfo info) {
        this.context = context.getApplicationContext();
        this.info = info;
    }

    /** Opens the pairing channel and asks to pair; the TV then shows its code. */
    public void startPairing() throws IOException {
        open(info.pairingPort);
        write(PAIRING_REQUEST, "androidtvremote", Build.MODEL);
        if (read(PAIRING_REQUEST_ACK).readInt() != STATUS_OK) {
            close();
            throw new ConnectionException("Pairing refused", null);
        }
    }

    /** Sends the secret made from both certificates and the code; true when the TV accepts it. */
    public boolean finishPairing(String code) throws IOException {
        try {
            // Index 0 is the leaf of each chain. Both chains come from the live session, so the
            // socket from startPairing must still be open.
            X509Certificate client = (X509Certificate) socket.getSession().getLocalCertificates()[0];
            X509Certificate server = (X509Certificate) socket.getSession().getPeerCertificates()[0];
            write(PAIRING_SECRET, secret(client, server, code));
            return read(PAIRING_SECRET_ACK).readInt() == STATUS_OK;
        } finally {
            // Closed whether the TV accepts, rejects or the exchange fails, so each pairing socket
            // serves exactly one attempt.
            close();
        }
    }

    public static byte[] secret(X509Certificate client, X509Certificate server, String code) throws IOException {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            for (X509Certificate c : new X509Certificate[] {client, server}) {
                RSAPublicKey key = (RSAPublicKey) c.getPublicKey();
                // toByteArray gives minimal two's-complement bytes, so a modulus with its top bit
                // set gains a leading zero byte, and exponent 65537 hashes as 01 00 01.
                sha.update(key.getModulus().toByteArray());
                sha.update(key.getPublicExponent().toByteArray());
            }
            // The code is trimmed and upper-cased in the US locale, so " ab12 " hashes like
            // "AB12". The inputs are hashed in the order client key, server key, code.
            sha.update(code.trim().toUpperCase(Locale.US).getBytes(StandardCharsets.UTF_8));
            return sha.digest();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Opens the remote channel with the paired certificate and, once the TV accepts it, reads the
     * TV's messages on a thread of its own until the channel closes.
     */
    public void connect(final Listener listener) throws IOException {
        try {
            open(info.remotePort);
        } catch (IOException e) {
            // Only a failure to open carries the host in a ConnectionException; a failing
            // CONFIGURE exchange throws a plain IOException.
            throw new ConnectionException("Cannot reach " + info.host, e);
        }
        write(CONFIGURE, Build.MODEL);
        int status = read(CONFIGURE).readInt();
        if (status != STATUS_OK) {
            close();
            listener.onConnectFailed(this, status);
            return;
        }
        listener.onConnected(this);
        new Thread(() -> {
            try {
                while (true) {
                    DataInputStream m = readFrame();
                    // readFrame consumed the whole frame, so an unknown type or unread trailing
                    // fields are discarded with it, and the next read stays aligned.
                    switch (m.readByte()) {
                        case READY:
                            listener.onReady(this);
                            break;
                        case IME_SHOW:
                            listener.onImeShow(this, m.readUTF(), m.readUTF());
                            break;
                        case IME_HIDE:
                            listener.onImeHide(this);
                            break;
                        case STATUS:
                            listener.onStatus(this, m.readInt(), m.readUTF());
                            break;
                    }
                }
            } catch (IOException e) {
                // close() sets closed before closing the socket, so the read failure it causes
                // ends this thread without a loss report.
                if (!closed)
                    listener.onConnectionLost(this, e);
            }
        }, "RemoteDevice-reader").start();
    }

    public void sendKey(int keyCode, int action) {
        // ACTION_DOWN maps to START_LONG (1) and every other action to END_LONG (2). For example,
        // sendKey(24, ACTION_DOWN) becomes the body 0A 00000018 00000001, preceded by the length
        // 00000009.
        send(KEY, keyCode, action == KeyEvent.ACTION_DOWN ? START_LONG : END_LONG);
    }

    public void sendText(String text) {
        // Text longer than 65535 encoded bytes makes writeUTF throw inside the sender, and the
        // failure is only logged.
        send(TEXT, text);
    }

    public void setActive(boolean active) {
        send(SET_ACTIVE, active);
    }

    public void close() {
        closed = true;
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ignored) {
        }
    }

    private void send(final int type, final Object... fields) {
        // One sender thread keeps the messages in order and off the main thread.
        sender.execute(() -> {
            try {
                // Frames queued before open() or after close() are dropped silently.
                if (out != null && !closed)
                    write(type, fields);
            } catch (IOException e) {
                Log.w("RemoteDevice", "send failed", e);
            }
        });
    }

    private void open(int port) throws IOException {
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            // Each open builds a fresh context: key managers from the app keystore supply the
            // client certificate, and TRUST_TV is the trust manager.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore(context), KEY_PASSWORD);
            tls.init(kmf.getKeyManagers(), new TrustManager[] {SslSetup.TRUST_TV}, null);
            socket = (SSLSocket) tls.getSocketFactory().createSocket();
            socket.connect(new InetSocketAddress(info.host, port), 5000);
            // The handshake runs explicitly so that a TLS failure surfaces here, and the session
            // certificates are ready for finishPairing.
            socket.startHandshake();
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * synchronized so that writes from a caller's thread and from the sender thread never
     * interleave their frames on out.
     */
    private synchronized void write(int type, Object... fields) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(buf);
        d.writeByte(type);
        for (Object f : fields) {
            // Integer goes out as 4 bytes, Boolean as 1 byte, and byte[] as a 2-byte length plus
            // the bytes. Anything else is sent as String.valueOf through writeUTF, so null becomes
            // "null". For example, sendText("hi") gives the body 0B 0002 68 69.
            if (f instanceof Integer)
                d.writeInt((Integer) f);
            else if (f instanceof Boolean)
                d.writeBoolean((Boolean) f);
            else if (f instanceof byte[]) {
                d.writeShort(((byte[]) f).length);
                d.write((byte[]) f);
            } else
                d.writeUTF(String.valueOf(f));
        }
        // The body was built in memory first because its length must be written ahead of it.
        out.writeInt(buf.size());
        buf.writeTo(out);
        out.flush();
    }

    private DataInputStream readFrame() throws IOException {
        // At end of stream, readInt throws EOFException, which ends the reader loop.
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return new DataInputStream(new ByteArrayInputStream(frame));
    }

    private DataInputStream read(int type) throws IOException {
        DataInputStream m = readFrame();
        if (m.readByte() != type)
            throw new IOException("Unexpected message from the TV");
        return m;
    }

    /** The app's own key and certificate, made once and kept in the app's files dir. */
    static synchronized KeyStore keyStore(Context context) throws GeneralSecurityException, IOException {
        File file = new File(context.getFilesDir(), "androidtv_remote.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // Reusing the file keeps one certificate for every TV and every run. Deleting the file
        // yields a new certificate, no longer the one that earlier pairings hashed.
        if (file.exists()) {
            try (InputStream s = new FileInputStream(file)) {
                ks.load(s, KEY_PASSWORD);
            }
            return ks;
        }
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        ks.load(null, null);
        ks.setKeyEntry("remote", pair.getPrivate(), KEY_PASSWORD, new Certificate[] {selfSigned(pair, "androidtvremote")});
        try (OutputStream s = new FileOutputStream(file)) {
            ks.store(s, KEY_PASSWORD);
        }
        return ks;
    }

    /** A self-signed X.509 (v1) certificate, DER-encoded by hand: no library needed. */
    private static Certificate selfSigned(KeyPair pair, String cn) throws GeneralSecurityException {
        // The same algorithm identifier appears inside tbs and after it, as X.509 requires the two
        // to match. der(0x05) with no parts encodes NULL as 05 00.
        byte[] alg = der(0x30, der(0x06, new byte[] {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 1, 1, 0x0B}), der(0x05));
        // SEQUENCE of SET of SEQUENCE holding an OID and a UTF8String (tag 0x0C) with cn. The same
        // name serves as both issuer and subject.
        byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, new byte[] {0x55, 4, 3}), der(0x0C, cn.getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        // UTCTime validity starting a day before now, so a peer whose clock lags by up to a day
        // still accepts it, and ending at a fixed time.
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86400000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, "491231235959Z".getBytes(StandardCharsets.US_ASCII)));
        // With no version field the certificate is v1. The serial is the current millis as a
        // positive INTEGER.
        byte[] tbs = der(0x30, der(0x02, BigInteger.valueOf(now).toByteArray()), alg, name, validity, name, pair.getPublic().getEncoded());
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(pair.getPrivate());
        sig.update(tbs);
        byte[] cert = der(0x30, tbs, alg, der(0x03, new byte[] {0}, sig.sign()));
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert));
    }

    /**
     * Writes tag, definite length, body. A length under 128 takes one byte, 128 to 255 takes 81 n,
     * and anything larger takes 82 high low, so a 300-byte body gets 82 01 2C. Bodies must stay
     * under 65536 bytes.
     */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts)
            body.write(p, 0, p.length);
        int n = body.size();
        ByteArrayOutputStream d = new ByteArrayOutputStream();
        d.write(tag);
        if (n >= 256) {
            d.write(0x82);
            d.write(n >> 8);
        } else if (n >= 128)
            d.write(0x81);
        d.write(n & 0xff);
        d.write(body.toByteArray(), 0, n);
        return d.toByteArray();
    }
}
