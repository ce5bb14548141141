package com.jalsarix.netexpressdrive.bean;

/**
 * 省, searched by name in ChinaAreaUtil.
 */
public class ChinaProvince {
    /**
     * With no setters, these fields are filled by name, so renaming one leaves its getter null.
     */
    private String provinceId;
    private String province;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvince() {
        return province;
    }
}
