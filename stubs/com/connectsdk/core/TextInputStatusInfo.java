// Stand-in for the Connect SDK (not served): the TV's report on its text field. The stand-in TV
// sends none (it does not offer TextInputControl.Subscribe); RA_L reads these members.
package com.connectsdk.core;

public class TextInputStatusInfo {
    public enum TextInputType { DEFAULT, URL, NUMBER, PHONE_NUMBER, EMAIL }

    boolean focused;
    TextInputType textInputType = TextInputType.DEFAULT;
    boolean predictionEnabled, correctionEnabled, autoCapitalization, hiddenText, focusChanged;

    public boolean isFocused() { return focused; }
    public TextInputType getTextInputType() { return textInputType; }
    public boolean isPredictionEnabled() { return predictionEnabled; }
    public boolean isCorrectionEnabled() { return correctionEnabled; }
    public boolean isAutoCapitalization() { return autoCapitalization; }
    public boolean isHiddenText() { return hiddenText; }
    public boolean isFocusChanged() { return focusChanged; }
}
