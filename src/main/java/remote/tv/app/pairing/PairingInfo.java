/*
 * Holds where a paired TV can be reached: a host plus one port for pairing and one for the remote
 * channel. The one-argument constructor takes both ports from the static defaults.
 */
package remote.tv.app.pairing;

/**
 * The TV this remote is paired with: the address the user entered and the ports of the two
 * channels (pairing and remote), with the Android TV remote protocol's usual ports as defaults.
 */
public class PairingInfo {
    /**
     * These defaults are mutable statics that PairingInfo(host) reads when it runs. Changing them
     * affects only objects built afterwards, because each object keeps its own final ports.
     */
    public static int defaultPairingPort = 6467;
    public static int defaultRemotePort = 6466;

    public final String host;
    public final int pairingPort;
    public final int remotePort;

    public PairingInfo(String host) {
        this(host, defaultPairingPort, defaultRemotePort);
    }

    public PairingInfo(String host, int pairingPort, int remotePort) {
        this.host = host;
        this.pairingPort = pairingPort;
        this.remotePort = remotePort;
    }
}
