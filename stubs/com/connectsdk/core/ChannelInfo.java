// Stand-in for the Connect SDK (not served): a channel the TV receives.
package com.connectsdk.core;

public class ChannelInfo {
    private final String number;
    private final String name;

    public ChannelInfo(String number, String name) {
        this.number = number;
        this.name = name;
    }

    public String getNumber() { return number; }
    public String getName() { return name; }
}
