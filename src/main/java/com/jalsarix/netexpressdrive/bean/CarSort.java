package com.jalsarix.netexpressdrive.bean;

/**
 * 车系 (middle level of webCar.txt): I = id, N = name.
 */
public class CarSort {
    /**
     * Values arrive only through setI and setN.
     */
    private String i;
    private String n;

    public void setI(String i) {
        this.i = i;
    }

    public void setN(String n) {
        this.n = n;
    }
}
