// Stand-in for the Connect SDK (not served): the TV's channels.
package com.connectsdk.service.capability;

import com.connectsdk.core.ChannelInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.List;

/**
 * Unlike the SDK's TVControl, this has no getTVControl or capability-level getter, and no
 * current-channel or program methods.
 */
public interface TVControl {
    String[] Capabilities = { "TVControl.Channel.Up", "TVControl.Channel.Down", "TVControl.Channel.List",
            "TVControl.Channel.Set" };

    interface ChannelListListener extends ResponseListener<List<ChannelInfo>> { }

    void channelUp(ResponseListener<Object> listener);
    void channelDown(ResponseListener<Object> listener);
    void getChannelList(ChannelListListener listener);
    void setChannel(ChannelInfo channel, ResponseListener<Object> listener);
}
