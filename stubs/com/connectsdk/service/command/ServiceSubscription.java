// Stand-in for the Connect SDK (not served): a subscription to the TV's state; unsubscribe ends it.
package com.connectsdk.service.command;

public interface ServiceSubscription {
    void unsubscribe();
}
