// Stand-in for the Connect SDK (not served): the TV's apps: their list, and launching one.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

public interface Launcher {
    interface AppLaunchListener extends ResponseListener<LaunchSession> { }

    interface AppListListener extends ResponseListener<List<AppInfo>> { }

    void getAppList(AppListListener listener);
    void launchAppWithInfo(AppInfo appInfo, AppLaunchListener listener);
}
