package com.jalsarix.netexpressdrive.bean;

import java.util.List;

/**
 * 品牌: I = id, N = name (as for a model), L = initial letter; list holds the models of all its series.
 */
public class CarBrandType extends CarType {
    private String l;
    private List<CarType> list;

    public void setL(String l) {
        this.l = l;
    }

    /**
     * Returns the stored list itself, so changes to it show up in the brand.
     */
    public List<CarType> getList() {
        return list;
    }

    public void setList(List<CarType> list) {
        this.list = list;
    }
}
