/*
 * Converts between server timestamps, which are seconds since the epoch held as strings, and
 * formatted dates. Formatting uses the default time zone and Locale.CHINA.
 */
package com.alnerio.idstagent.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类，服务器时间为秒级时间戳字符串
 */
public class TimeUtils {

    /** 当前时间，按pattern格式化 */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** 今天的年、月(从0起)、日 */
    public static int[] getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        // MONTH counts from 0, so January is 0.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** "yyyy-M-d" 转秒级时间戳 */
    public static String getTimeStamp(String date) {
        try {
            // Milliseconds are divided by 1000, dropping the fraction; a date that doesn't parse
            // gives an empty string.
            return String.valueOf(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /** 时间戳转 "MM-dd HH:mm" */
    public static String getStrTime(String timeStamp) {
        return format(timeStamp, "MM-dd HH:mm");
    }

    /** 时间戳转 "yyyy-MM-dd HH:mm" */
    public static String getStrTime1(String timeStamp) {
        return format(timeStamp, "yyyy-MM-dd HH:mm");
    }

    /** 时间戳转 "yyyy-MM-dd" */
    public static String getStrDate(String timeStamp) {
        return format(timeStamp, "yyyy-MM-dd");
    }

    private static String format(String timeStamp, String pattern) {
        if (TextUtils.isEmpty(timeStamp)) {
            return "";
        }
        try {
            // Seconds become milliseconds by multiplying by 1000. An empty stamp gives "", and a
            // non-numeric one such as "abc" is returned unchanged.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(timeStamp) * 1000));
        } catch (NumberFormatException e) {
            return timeStamp;
        }
    }
}
