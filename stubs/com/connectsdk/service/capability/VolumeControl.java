// Stand-in for the Connect SDK (not served): the TV's volume and mute.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/**
 * Unlike the SDK's VolumeControl, this cannot get, set or subscribe to the volume, or get mute.
 */
public interface VolumeControl {
    String[] Capabilities = { "VolumeControl.UpDown", "VolumeControl.Mute.Set", "VolumeControl.Mute.Subscribe" };

    interface MuteListener extends ResponseListener<Boolean> { }

    void volumeUp(ResponseListener<Object> listener);
    void volumeDown(ResponseListener<Object> listener);
    void setMute(boolean isMute, ResponseListener<Object> listener);
    ServiceSubscription subscribeMute(MuteListener listener);
}
