package com.jalsarix.netexpressdrive.bean;

import java.util.List;

/**
 * 品牌: I = id, N = name, L = initial letter; list holds the models of all its series.
 */
public class CarBrandType {
    private String i;
    private String n;
    private String l;
    private List<CarType> list;

    public void setI(String i) {
        this.i = i;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setL(String l) {
        this.l = l;
    }

    public List<CarType> getList() {
        return list;
    }

    public void setList(List<CarType> list) {
        this.list = list;
    }
}
