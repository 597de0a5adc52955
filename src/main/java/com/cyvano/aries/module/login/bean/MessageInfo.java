package com.cyvano.aries.module.login.bean;

import java.util.List;

/**
 * A device push message: type "1" tells the devices listed that user uid signed in elsewhere.
 */
public class MessageInfo {
    private List<String> devices;
    private String type;
    private String uid;

    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
