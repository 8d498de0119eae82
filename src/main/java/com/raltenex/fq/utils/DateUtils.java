package com.raltenex.fq.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's timestamps (unix seconds) into date texts, and measures the time between two
 * texts made by getDateStringByTimeSTamp.
 */
public class DateUtils {

    //时间戳(秒)转成 yyyy-MM-dd HH:mm:ss
    public static String getDateStringByTimeSTamp(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeStamp * 1000));
    }

    //时间戳(秒)转成 yyyy-MM-dd HH:mm
    public static String getDateStringByTimeSTamp1(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timeStamp * 1000));
    }

    //时间戳(秒)转成 yyyy-MM-dd
    public static String getDateSTamp(long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeStamp * 1000));
    }

    /**
     * Milliseconds from startTime to endTime, both in getDateStringByTimeSTamp's format, e.g.
     * "2024-01-01 10:00:00" to "2024-01-02 11:01:01" gives 90061000. A text that does not parse
     * gives 0.
     */
    public static long timeDifference(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(endTime).getTime() - format.parse(startTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
