// Stand-in for the Connect SDK (not served): a message shown on the TV. RA_L only checks that a device offers it.
package com.connectsdk.service.capability;

public interface ToastControl {
    String[] Capabilities = { "ToastControl.Show" };
}
