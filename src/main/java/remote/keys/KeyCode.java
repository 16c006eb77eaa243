/*
 * Maps named remote keys to integer codes read through getCode. Several names share one code
 * (Enter and Return, Confirm and DpadCenter, the arrow and Cursor keys, Tv and TvAnalog, TvInput
 * and Input), so a code does not identify a single constant.
 */
package remote.keys;

public enum KeyCode {

    Num1 (8),
    Num2 (9),
    Num3 (10),
    Num4 (11),
    Num5 (12),
    Num6 (13),
    Num7 (14),
    Num8 (15),
    Num9 (16),
    Num0(7),
    Enter (66),
    ChannelUp (166),
    ChannelDown(167),
    VolumeUp(24),
    VolumeDown (25),
    Mute (164),
    TvPower (26),
    Tv (170),
    TvInput(178),
    Menu (82),
    Input (178),
    Sleep (223),
    Right (22),
    Left (21),
    Up (19),
    Down (20),
    Confirm (23),
    Allapps(284),
    TvAnalog(170),
    Home(3),
    Exit(4),
    Stop(86),
    Pause(127),
    Play(126),
    Rewind(89),
    Forward(90),
    Rec(130),
    Return(66),
    Prev(88),
    Next(87),
    DpadCenter(23),

    CursorUp(19),
    CursorDown(20),
    CursorLeft(21),
    CursorRight(22),
    Guide(172),
    Contents_Menu(256),
    Button_mode(110),

    Hdmi1(243),
    Hdmi2(244),
    Hdmi3(245),
    Hdmi4(246),
    Analog(235),
    Digital(236),
    Input_1(249),
    Input_2(250)


    ;

    /**
     * Set once per constant by its declaration; getCode is the only accessor.
     */
    private final int code;

    KeyCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
