package com.jalsarix.netexpressdrive.bean;

/**
 * 车型: I = id, N = name (N is what the server gets as the model).
 */
public class CarType {
    private String i;
    private String n;

    public void setI(String i) {
        this.i = i;
    }

    /**
     * Both spinner adapters show getN() as the row text.
     */
    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }
}
