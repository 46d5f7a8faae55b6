package com.k261441919.iba.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for countdowns and order rows.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A duration as "mm:ss"; minutes keep counting past 59 (e.g. "75:00").
     */
    public static String timeParse(long millis) {
        // Negative durations read "00:00", and part seconds are dropped: 90,500 ms gives "01:30".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A moment relative to now: "刚刚" within a minute, then "x分钟前/后", "x小时前/后", and the date
     * and time beyond a day.
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = millis - System.currentTimeMillis();
        long abs = Math.abs(span);
        // A span of zero counts as past, but it falls under "刚刚" anyway.
        String suffix = span > 0 ? "后" : "前";
        if (abs < MINUTE) {
            return "刚刚";
        } else if (abs < HOUR) {
            // Units are truncated: 119 seconds ahead reads "1分钟后".
            return abs / MINUTE + "分钟" + suffix;
        } else if (abs < DAY) {
            return abs / HOUR + "小时" + suffix;
        }
        // Beyond a day either way, the date is formatted in the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
