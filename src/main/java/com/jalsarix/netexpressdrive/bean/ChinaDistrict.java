package com.jalsarix.netexpressdrive.bean;

/**
 * 区县; cityId is its parent city, because district names repeat across cities.
 */
public class ChinaDistrict {
    private String areaId;
    private String area;
    /**
     * Match on cityId as well as area, because the same area name occurs in several cities.
     */
    private String cityId;

    public String getAreaId() {
        return areaId;
    }

    public String getArea() {
        return area;
    }

    public String getCityId() {
        return cityId;
    }
}
