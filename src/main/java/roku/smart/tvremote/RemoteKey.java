/*
 * Maps each remote button to the key name the Roku expects. Callers send getValue(), not name():
 * the two differ (INTANT_REPLAY sends "InstantReplay"), so renaming a constant is safe but
 * changing its string changes what the TV receives.
 */
package roku.smart.tvremote;

/**
 * The Roku keys the remote binds, each with its name in the External Control Protocol
 * (POST /keypress/&lt;value&gt;). LIT_ is followed by the literal text typed.
 */
public enum RemoteKey {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_UP("VolumeUp"),
    VOLUME_MUTE("VolumeMute"),
    POWER_OFF("PowerOff"),
    CHANNELUP("ChannelUp"),
    CHANNELDOWN("ChannelDown"),
    INPUTTUNER("InputTuner"),
    INPUTHDMI1("InputHDMI1"),
    INPUTHDMI2("InputHDMI2"),
    INPUTHDMI3("InputHDMI3"),
    INPUTHDMI4("InputHDMI4"),
    INPUTAV1("InputAV1"),
    LIT_("Lit_");

    private final String value;

    RemoteKey(String value) {
        this.value = value;
    }

    /**
     * Returns the protocol string given in the constructor. For LIT_ this is only the prefix
     * "Lit_".
     */
    public String getValue() {
        return value;
    }
}
