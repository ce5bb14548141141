package com.jalsarix.netexpressdrive.utils;

import com.jalsarix.netexpressdrive.bean.ChinaCity;
import com.jalsarix.netexpressdrive.bean.ChinaDistrict;
import com.jalsarix.netexpressdrive.bean.ChinaProvince;

import java.util.List;

public class ChinaAreaUtil {

    /**
     * Scans the whole list, so if several districts match the last one wins; no match returns an
     * empty string. The city id is needed because district names can repeat across cities.
     */
    public static String getAreaIDbyAreaName(List<ChinaDistrict> stricts, String cityID, String areaName) {
        String area_id = "";
        for (ChinaDistrict climb_area : stricts) {
            if (climb_area.getArea().equals(areaName) && climb_area.getCityId().equals(cityID)) {
                area_id = climb_area.getAreaId();
            }
        }
        return area_id;
    }

    /**
     * The last matching province wins; an empty string means no match.
     */
    public static String getProvinceIDbyProvinceName(List<ChinaProvince> provinces, String provinceName) {
        String province_id = "";
        for (ChinaProvince climb_province : provinces) {
            if (climb_province.getProvince().equals(provinceName)) {
                province_id = climb_province.getProvinceId();
            }
        }
        return province_id;
    }

    /**
     * Matches on name only, so a name shared by two entries returns the later id.
     */
    public static String getCityIdByCityName(List<ChinaCity> cities, String cityName) {
        String city_id = "";
        for (ChinaCity climb_city : cities) {
            if (climb_city.getCity().equals(cityName)) {
                city_id = climb_city.getCityId();
            }
        }
        return city_id;
    }
}
