package com.jalsarix.netexpressdrive.bean;

/**
 * 首页广告, one element of the getAdvertising.act array (gson fills the field by its JSON key).
 */
public class Ad {
    /**
     * The field name must equal the JSON key, or the message stays null.
     */
    private String advertisingMessage;

    public String getAdvertisingMessage() {
        return advertisingMessage;
    }
}
