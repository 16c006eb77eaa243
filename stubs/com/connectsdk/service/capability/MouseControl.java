// Stand-in for the Connect SDK (not served): the TV's pointer, moved from the phone's trackpad.
package com.connectsdk.service.capability;

public interface MouseControl {
    String[] Capabilities = { "MouseControl.Connect", "MouseControl.Move", "MouseControl.Click", "MouseControl.Scroll" };

    void connectMouse();
    void move(double dx, double dy);
    void scroll(double dx, double dy);
    void click();
}
