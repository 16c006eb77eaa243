/*
 * Maps each remote button to the string code sent to the TV. Senders must use getCommandCode
 * because the constant names differ from the codes: for example, Exit carries KEY_RETURN and
 * DpadCenter carries KEY_ENTER.
 */
package o9;

/**
 * The keys RA_S sends; each carries the Samsung key code the TV takes in an ms.remote.control Click.
 */
public enum RemoteKey {

    Source ("KEY_SOURCE"),
    Mute ("KEY_MUTE"),
    Play ("KEY_PLAY"),
    Pause ("KEY_PAUSE"),
    /**
     * Next and Prev carry codes with a trailing underscore, distinct from the codes of Forward and
     * Rewind below.
     */
    Next ("KEY_FF_"),
    Prev ("KEY_REWIND_"),
    Rewind ("KEY_REWIND"),
    Forward ("KEY_FF"),
    Menu ("KEY_MENU"),
    DpadCenter ("KEY_ENTER"),
    VolumeUp ("KEY_VOLUP"),
    VolumeDown ("KEY_VOLDOWN"),
    Up ("KEY_UP"),
    Left ("KEY_LEFT"),
    Right ("KEY_RIGHT"),
    Down ("KEY_DOWN"),
    Exit ("KEY_RETURN"),
    button_123 ("KEY_MORE"),
    Home ("KEY_HOME"),
    HdmiSource ("KEY_HDMI"),
    Guide ("KEY_GUIDE"),
    Tools ("KEY_TOOLS"),
    ChannelUp ("KEY_CHUP"),
    ChannelDown ("KEY_CHDOWN"),
    TvPower ("KEY_POWER")

    ;

    private final String commandCode;

    RemoteKey(String commandCode) {
        this.commandCode = commandCode;
    }

    public String getCommandCode() {
        return commandCode;
    }
}
