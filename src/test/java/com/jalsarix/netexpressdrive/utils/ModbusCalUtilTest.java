package com.jalsarix.netexpressdrive.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ReleaseRouteActivity / ModifyRouteActivity refuse a route time when
 * calDisOfDate(now + 20 min, picked, 0) is "small"; the picker gives whole minutes, so the
 * seconds of "now" must not count.
 */
public class ModbusCalUtilTest {

    @Test
    public void pickedTimeIsComparedWithTheLimitToTheMinute() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The limit carries 45 seconds; the picker gives 10:20:00, which counts as equal, so those
        // seconds are dropped.
        Date limit = f.parse("2020-01-02 10:20:45");
        assertEquals("small", ModbusCalUtil.calDisOfDate(limit, f.parse("2020-01-02 10:19:00"), 0));
        assertEquals("equal", ModbusCalUtil.calDisOfDate(limit, f.parse("2020-01-02 10:20:00"), 0));
        assertEquals("big", ModbusCalUtil.calDisOfDate(limit, f.parse("2020-01-02 10:21:00"), 0));
        // Across midnight the date decides: 23:59 on the 2nd is before 00:00 on the 3rd.
        assertEquals("small", ModbusCalUtil.calDisOfDate(f.parse("2020-01-03 00:00:00"), f.parse("2020-01-02 23:59:00"), 0));
    }
}
