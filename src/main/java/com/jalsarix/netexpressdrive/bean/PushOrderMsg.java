/*
 * Immutable wrapper for one push payload string, set only by the constructor.
 */
package com.jalsarix.netexpressdrive.bean;

public class PushOrderMsg {
    private String pushJson;

    public String getPushJson() {
        return pushJson;
    }

    public PushOrderMsg(String pushJson) {
        this.pushJson = pushJson;
    }
}
