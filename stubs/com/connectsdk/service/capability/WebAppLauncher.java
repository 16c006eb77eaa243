// Stand-in for the Connect SDK (not served): web apps on the TV. RA_L only looks the capability up.
package com.connectsdk.service.capability;

public interface WebAppLauncher {
}
