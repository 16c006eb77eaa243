// Stand-in for the Connect SDK (not served): typing into the TV's text field.
package com.connectsdk.service.capability;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/**
 * Unlike the SDK's TextInputControl, this has no getTextInputControl or capability-level getter.
 */
public interface TextInputControl {
    String[] Capabilities = { "TextInputControl.Send", "TextInputControl.Enter", "TextInputControl.Delete",
            "TextInputControl.Subscribe" };

    interface TextInputStatusListener extends ResponseListener<TextInputStatusInfo> { }

    ServiceSubscription subscribeTextInputStatus(TextInputStatusListener listener);
    void sendText(String input);
    void sendEnter();
    void sendDelete();
}
