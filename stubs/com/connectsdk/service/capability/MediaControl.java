// Stand-in for the Connect SDK (not served): play, rewind and fast-forward on the TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    String[] Capabilities = { "MediaControl.Play", "MediaControl.Rewind", "MediaControl.FastForward" };

    void play(ResponseListener<Object> listener);
    void rewind(ResponseListener<Object> listener);
    void fastForward(ResponseListener<Object> listener);
}
