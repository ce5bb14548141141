/*
 * Serializable holder for a single time string, set once in the constructor and read through
 * getTime.
 */
package com.jalsarix.netexpressdrive.activity;

import java.io.Serializable;

/**
 * 此类是拿来传值用的
 */

public class OutCarTime implements Serializable {

    private String time;

    public String getTime() {
        return time;
    }

    public OutCarTime(String time) {
        this.time = time;
    }
}
