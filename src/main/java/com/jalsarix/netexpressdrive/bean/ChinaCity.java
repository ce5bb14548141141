package com.jalsarix.netexpressdrive.bean;

/**
 * 市, searched by name in ChinaAreaUtil.
 */
public class ChinaCity {
    /**
     * With no setters, these fields are filled by name, so renaming one leaves its getter null.
     */
    private String cityId;
    private String city;

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }
}
