// Stand-in for the Connect SDK (not served): what a launch on the TV opened (an app, the input
// picker), handed back to close it.
package com.connectsdk.service.sessions;

public class LaunchSession {
    private final String appId;

    public LaunchSession(String appId) {
        this.appId = appId;
    }

    public String getAppId() { return appId; }
}
