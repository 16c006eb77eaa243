/*
 * A plain holder with public mutable fields. The no-argument constructor leaves sent false, code 0
 * and name null.
 */
package events;

/**
 * The last action a remote screen sent: whether it went out, its status code and its name (for
 * example "VolumeIncreased"). The empty event is the one before any action.
 */
public class ActionEvent {
	public boolean sent;
	public int code;
	public String name;

	public ActionEvent() {
	}

	public ActionEvent(boolean sent, int code, String name) {
		this.sent = sent;
		this.code = code;
		this.name = name;
	}
}
