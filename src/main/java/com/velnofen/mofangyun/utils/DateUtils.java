package com.velnofen.mofangyun.utils;

import com.velnofen.mofangyun.model.Day;
import com.velnofen.mofangyun.model.Mounth;
import com.velnofen.mofangyun.model.Year;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers. Times are epoch milliseconds in the device's time zone. Year, month and day
 * strings are plain numbers without padding ("2024", "3", "7").
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * How many years the year picker offers, ending with the current year.
     */
    private static final int PICKER_YEARS = 5;

    private DateUtils() {
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String getCurYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String getCurMounth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getCurDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getCurDateStr() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurDateStr2() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * One year from now as "yyyy-MM-dd HH:mm".
     */
    public static String getNextDateStr() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return format(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm");
    }

    /**
     * time as "yyyy-MM-dd HH:mm".
     */
    public static String getMin(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * time as "yyyy-MM-dd".
     */
    public static String getMillon(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * time as "yyyy.MM.dd".
     */
    public static String getDay(long time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * Parses date with the given pattern into epoch milliseconds; 0 when it does not match.
     */
    public static long getTimeStr(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Weekday name of a date, "星期一" ... "星期日"; mounth counts from 1.
     */
    public static String getWeekDay(int year, int mounth, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, mounth - 1, day);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The last PICKER_YEARS years up to the current one, oldest first; currentYear is checked.
     */
    public static List<Year> getYears(String currentYear) {
        List<Year> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = thisYear - PICKER_YEARS + 1; y <= thisYear; y++) {
            String name = String.valueOf(y);
            years.add(new Year(name, name.equals(currentYear)));
        }
        return years;
    }

    /**
     * Months "1" to "12"; the one equal in value to currentMounth ("3" or "03") is checked.
     */
    public static List<Mounth> getMounth(String currentMounth) {
        List<Mounth> mounths = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            mounths.add(new Mounth(String.valueOf(m), String.valueOf(m).equals(trimZero(currentMounth))));
        }
        return mounths;
    }

    /**
     * Every day of the month ("1" ... "28".."31") with its weekday; day is checked.
     */
    public static List<Day> getDay(int year, int mounth, int day) {
        List<Day> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, mounth - 1, 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            days.add(new Day(String.valueOf(d), getWeekDay(year, mounth, d), d == day));
        }
        return days;
    }

    private static String trimZero(String number) {
        if (number == null) {
            return "";
        }
        try {
            return String.valueOf(Integer.parseInt(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
