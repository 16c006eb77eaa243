/*
 * Holds one status reply as a fixed code and message pair, with isOk true only for code 200.
 */
package android.androidtvremote.tvremote.androidauth;

/**
 * A status reply from the TV: the protocol's status code (200 is OK) and its message.
 */
public class ClientStatus {
    public final int code;
    public final String message;

    public ClientStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isOk() {
        return code == 200;
    }
}
