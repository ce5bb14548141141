/*
 * Holds one location's coordinates, place names and region codes in public fields, which
 * LocationTask writes directly. getDetailAddress returns the part of the full address that follows
 * the district name.
 */
package com.jalsarix.netexpressdrive.utils.gaodemap;

/**
 * 地理位置
 */
public class PositionEntity {
    public double latitue;
    public double longitude;
    public String address;
    public String city;
    public String province;
    public String district;
    public String adCode;
    public String country;
    public String street;
    public String cityCode;
    public String provinceCode;

    public PositionEntity() {

    }

    /**
     * Requires non-null district and address. With address "XDistrictYRoad" and district
     * "XDistrict" it returns "YRoad"; an empty district returns the whole address. If the district
     * is not found, indexOf gives -1 and the cut starts at district.length() - 1.
     */
    public String getDetailAddress() {
        return district.equals("") ? address : address.substring(address.indexOf(district) + district.length());

    }


    @Override
    public String toString() {
        return "PositionEntity{" +
                "latitue=" + latitue +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", district='" + district + '\'' +
                ", adCode='" + adCode + '\'' +
                ", country='" + country + '\'' +
                ", street='" + street + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                '}';
    }

    /**
     * Copies each argument into the field of the same name; latitue keeps its spelling.
     */
    public PositionEntity(double latitue, double longitude, String address, String city, String province, String district, String adCode, String country, String street, String cityCode, String provinceCode) {
        this.latitue = latitue;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
        this.province = province;
        this.district = district;
        this.adCode = adCode;
        this.country = country;
        this.street = street;
        this.cityCode = cityCode;
        this.provinceCode = provinceCode;
    }
}
