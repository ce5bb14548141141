/*
 * Data holder for one route: its id, start and end addresses and start time. All are Strings with
 * getters and setters and no validation.
 */
package com.jalsarix.netexpressdrive.bean;

public class Route {
    private String begAddress;
    /**
     * beginTime is kept as plain text; no date parsing or format is applied here.
     */
    private String beginTime;
    private String endAddress;
    private String routeId;

    public String getBegAddress() {
        return begAddress;
    }

    public void setBegAddress(String begAddress) {
        this.begAddress = begAddress;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    @Override
    public String toString() {
        // Lists routeId first, then the other three fields, and prints any unset field as null.
        return "Route{" +
                "routeId='" + routeId + '\'' +
                ", begAddress='" + begAddress + '\'' +
                ", endAddress='" + endAddress + '\'' +
                ", beginTime='" + beginTime + '\'' +
                '}';
    }
}
