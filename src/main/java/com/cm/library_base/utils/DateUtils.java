/*
 * Two small helpers for time values: one parses a single fixed pattern into a Date, the other
 * formats a millisecond duration as minutes and seconds.
 */
package com.cm.library_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 Date，格式不符时返回 null
     */
    public static Date str2Date(String str) {
        // A new formatter is created on each call, since SimpleDateFormat is not thread-safe to
        // share.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return df.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 毫秒转 分:秒，如 870000 -> "14:30"
     */
    public static String getSMinMillon(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped: 6000000 ms gives "100:00". Locale.ENGLISH keeps the digits
        // ASCII.
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
