/*
 * Data holder for one car record. Every attribute is a String with a plain getter and setter, with
 * no validation, defaults or derived values, so fields that are never set stay null.
 */
package com.jalsarix.netexpressdrive.bean;

public class Car {
    /**
     * carId is an ordinary String field; nothing here enforces uniqueness or a non-null value.
     */
    private String carId;
    private String driverColor;
    private String driverBrand;
    private String driverCarCode;
    private String carPhoto;
    /**
     * isEgis and isCurrent are stored as text rather than booleans, so callers compare their
     * string values instead of testing a flag.
     */
    private String isEgis;
    private String isCurrent;
    private String driverModel;

    public String getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(String isCurrent) {
        this.isCurrent = isCurrent;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDriverColor() {
        return driverColor;
    }

    public void setDriverColor(String driverColor) {
        this.driverColor = driverColor;
    }

    public String getDriverBrand() {
        return driverBrand;
    }

    public void setDriverBrand(String driverBrand) {
        this.driverBrand = driverBrand;
    }

    public String getDriverCarCode() {
        return driverCarCode;
    }

    public void setDriverCarCode(String driverCarCode) {
        this.driverCarCode = driverCarCode;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public String getIsEgis() {
        return isEgis;
    }

    public void setIsEgis(String isEgis) {
        this.isEgis = isEgis;
    }

    public String getDriverModel() {
        return driverModel;
    }

    public void setDriverModel(String driverModel) {
        this.driverModel = driverModel;
    }
}
