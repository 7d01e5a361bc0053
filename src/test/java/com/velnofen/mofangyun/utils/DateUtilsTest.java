/*
 * Checks that DateUtils reads back the time strings it writes, returns 0 for text it cannot parse,
 * and builds the day, weekday and month lists its pickers use.
 */
package com.velnofen.mofangyun.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnofen.mofangyun.model.Day;
import com.velnofen.mofangyun.model.Mounth;

import java.util.List;

import org.junit.Test;

public class DateUtilsTest {

    private static final long TIME = 1700000000000L;

    @Test
    public void formatsReadBackWhatTheyWrite() {
        // Drops seconds and milliseconds, since a minute-precision string cannot carry them back.
        long minute = TIME - TIME % 60000;
        assertEquals(minute, DateUtils.getTimeStr(DateUtils.getMin(TIME), "yyyy-MM-dd HH:mm"));
        String day = DateUtils.getMillon(TIME);
        assertEquals(day, DateUtils.getMillon(DateUtils.getTimeStr(day, "yyyy-MM-dd")));
        assertEquals(day.replace('-', '.'), DateUtils.getDay(TIME));
        assertEquals(0, DateUtils.getTimeStr("not a date", "yyyy-MM-dd"));
    }

    @Test
    public void pickersListTheWholeMonthAndCheckTheChosenOne() {
        List<Day> february = DateUtils.getDay(2024, 2, 29);
        assertEquals(29, february.size());
        assertEquals("星期四", DateUtils.getWeekDay(2024, 2, 29));
        // Index 2 is the third month, which the "03" argument is expected to mark as checked.
        List<Mounth> mounths = DateUtils.getMounth("03");
        assertEquals(12, mounths.size());
        assertTrue(mounths.get(2).isCheck());
    }
}
