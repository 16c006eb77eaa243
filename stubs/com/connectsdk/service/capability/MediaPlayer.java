// Stand-in for the Connect SDK (not served): showing a picture on the TV.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaPlayer {
    void displayImage(String url, String mimeType, String title, String description, String iconSrc,
            ResponseListener<Object> listener);
}
