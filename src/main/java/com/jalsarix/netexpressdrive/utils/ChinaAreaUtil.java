/*
 * Looks up an id from a display name by a linear scan over province, city or district beans.
 */
package com.jalsarix.netexpressdrive.utils;

import com.jalsarix.netexpressdrive.bean.ChinaCity;
import com.jalsarix.netexpressdrive.bean.ChinaDistrict;
import com.jalsarix.netexpressdrive.bean.ChinaProvince;

import java.util.List;

public class ChinaAreaUtil {

    public static String getAreaIDbyAreaName(List<ChinaDistrict> districts, String cityID, String areaName) {
        String area_id = "";
        // The loop never stops early, so with duplicate names the last match wins; with no match
        // or an empty list the result is "".
        for (ChinaDistrict district : districts) {
            // The city id must match too, so a district name that appears under two cities
            // resolves to the one under cityID.
            if (district.getArea().equals(areaName) && district.getCityId().equals(cityID)) {
                area_id = district.getAreaId();
            }
        }
        return area_id;
    }

    public static String getProvinceIDbyProvinceName(List<ChinaProvince> provinces, String provinceName) {
        String province_id = "";
        for (ChinaProvince province : provinces) {
            if (province.getProvince().equals(provinceName)) {
                province_id = province.getProvinceId();
            }
        }
        return province_id;
    }

    public static String getCityIdByCityName(List<ChinaCity> cities, String cityName) {
        String city_id = "";
        for (ChinaCity city : cities) {
            if (city.getCity().equals(cityName)) {
                city_id = city.getCityId();
            }
        }
        return city_id;
    }
}
