package com.jalsarix.netexpressdrive.bean;

import java.io.Serializable;

/**
 * 搜索选中的地址: a row of RecomandAdapter and the result of BaseSearchAddressActivity.
 * getAddress() is the name or street part sent to the server, fullAddress is what the label
 * shows. The region ids are the national division codes taken from the AMap adcode, the same way
 * LocationTask/RegeocodeTask derive cityCode and provinceCode.
 */
public class Address implements Serializable {
    private double latitude;
    private double longitude;
    private String address;
    private String districtInfo;
    private String fullAddress;
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * A tip or POI without region: name and the district text shown under it.
     */
    public Address(double latitude, double longitude, String address, String districtInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.districtInfo = districtInfo;
        // Tips have no region, so the three ids stay null; for example, "东城区" plus "某路" shows as
        // "东城区某路".
        this.fullAddress = districtInfo + address;
    }

    /**
     * A geocoded place: formatAddress starts with province, city (unless the same) and district, the
     * rest is the street part.
     */
    public Address(double latitude, double longitude, String adcode, String formatAddress,
                   String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        // a municipality's city is its province: AMap names it once (北京市东城区)
        this.districtInfo = province + (city.equals(province) ? "" : city) + district;
        this.fullAddress = formatAddress;
        // The prefix is cut only when formatAddress starts with exactly districtInfo; otherwise
        // the whole formatted address stays as the street part.
        this.address = formatAddress.startsWith(districtInfo)
                ? formatAddress.substring(districtInfo.length()) : formatAddress;
        this.areaId = adcode;
        // adcode must have at least four characters or substring throws; for example, "123456"
        // gives cityId "123400" and provinceId "120000".
        this.cityId = adcode.substring(0, 4) + "00";
        this.provinceId = adcode.substring(0, 2) + "0000";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Street detail beyond getAddress(). Tips, POIs and geocodes give none apart from the name or
     * street already in getAddress(), so it is empty.
     */
    public String getDetailAddress() {
        return "";
    }

    public String getDistrictInfo() {
        return districtInfo;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    @Override
    public String toString() {
        return "Address{" + latitude + "," + longitude + ", " + fullAddress
                + ", " + provinceId + "/" + cityId + "/" + areaId + "}";
    }
}
