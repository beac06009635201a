/*
 * String and number helpers used for display. They format text while blanking null arguments and
 * join non-null parts. They strip non-digits, mask phone numbers, and parse numbers with a
 * fallback. Three methods work out a countdown from a server duration minus the elapsed time
 * between two "yyyy-MM-dd HH:mm:ss" strings: one returns it as "m:s", one as whole minutes, one as
 * leftover seconds. Another method lists the next seven dates in GMT+8.
 */
package com.cm.library_base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class StringUtils {

    /**
     * 格式化字符串
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        // The args array itself is changed, so a caller who passes an array directly sees its null
        // entries replaced with "".
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null || "null".equals(args[i].toString().toLowerCase())) {
                args[i] = ""; // 参数为空或文本为“null”时，替换成空文本
            }
        }
        // Locale.ENGLISH keeps the output from using locale-specific digits or separators.
        return String.format(Locale.ENGLISH, format, args);
    }


    /**
     * 拼接字符串操作
     */
    public static String join(Object... str) {
        if (null == str) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length; i++) {
            // Null parts are skipped, so join("a", null, "b") returns "ab".
            if (null != str[i]) builder.append(str[i]);
        }
        return builder.toString();
    }


    /**
     * 格式化字符串中的数字
     *
     * @param inStr 输入字符串
     * @return 去除非数字的字符串
     */
    public static String formatDigitals(String inStr) {
        // Null or empty input, and input that is already all digits, is returned unchanged.
        // Otherwise only ASCII 0-9 are kept, so "a1-2b3" becomes "123".
        if (!TextUtils.isEmpty(inStr)) {
            if (!TextUtils.isDigitsOnly(inStr)) {
                StringBuilder out = new StringBuilder();
                for (char ch : inStr.toCharArray()) {
                    if (ch >= '0' && ch <= '9') {
                        out.append(ch);
                    }
                }
                inStr = out.toString();
            }
        }
        return inStr;
    }

    /**
     * 判断字符ASCII码是否在 32 ~ 126之间
     */
    public static boolean isAsciiOnly(String str) {
        int strLen = str.length();
        for (int i = 0; i < strLen; ++i) {
            char c = str.charAt(i);
            // Carriage return and line feed are allowed even though they are below 0x20. A null
            // str throws on length().
            if (c < 0x20 || c > 0x7e) {
                if ((c != '\r') && (c != '\n')) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 格式化手机号码
     *
     * @param phoneNum 输入手机号码
     * @return 显示格式手机号码
     */
    public static String encryptionPhoneNum(String phoneNum) {
        String phone = "";
        // The first three characters are kept, characters 3 to 6 become "****", and the rest is
        // kept. So "13812345678" becomes "138****5678". Numbers of 8 or fewer characters are
        // returned unmasked.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 8) {
            phone = join(phoneNum.substring(0, 3), "****", phoneNum.substring(7, phoneNum.length()));
        } else {
            phone = phoneNum;
        }

        return phone;
    }


    /**
     * 比较时间差,返回 差值
     *
     * @param serviceTime 接口传递的时间
     * @param startTime   本地计算的开始时间
     * @param endTime     本地计算的结束时间
     */
    public static String compareDateTime(long serviceTime, String startTime, String endTime) {
        String residueTime = "";
        // serviceTime is in seconds. The gap between the two parsed times is subtracted from it to
        // get the remaining seconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date start = df.parse(startTime);
            Date end = df.parse(endTime);
            long between = (end.getTime() - start.getTime()) / 1000;//除以1000是为了转换成秒
            long time = serviceTime - between;

            // Parts are not zero-padded, so 475 seconds gives "7:55" and 305 seconds gives "5:5".
            // A remaining time of 0 or less, or a parse failure, returns "".
            if (time >= 60) {
                residueTime = (time / 60) + ":" + (time % 60);
            } else if (time < 60 && time > 0) {
                residueTime = "00:" + time;
            } else {
                int result = 0;
                if (time < 0) {
                    result = -1;
                } else if (time == 0) {
                    result = 0;
                } else
                    result = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return residueTime;
    }

    /**
     * 剩余时间的分钟数
     */
    public static long callBackMinutes(long serviceTime, String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long minute = 0;
        try {
            Date start = df.parse(startTime);
            Date end = df.parse(endTime);
            long between = (end.getTime() - start.getTime()) / 1000;//除以1000是为了转换成秒
            long time = serviceTime - between;
            // Integer division truncates toward zero. So 475 seconds gives 7, and a negative
            // remainder gives a negative or zero minute count.
            minute = time / 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minute;
    }

    /**
     * 剩余时间不足一分钟的秒数
     */
    public static long callBackSecond(long serviceTime, String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long second = 0;
        try {
            Date start = df.parse(startTime);
            Date end = df.parse(endTime);
            long between = (end.getTime() - start.getTime()) / 1000;//除以1000是为了转换成秒
            long time = serviceTime - between;
            // The result takes the sign of time. So 475 seconds gives 55, and -65 gives -5.
            second = time % 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }

    /**
     * 字符串转换为浮点
     *
     * @param strNum 字符串
     * @param dValue 失败默认值
     * @return 成功返回浮点数据 失败返回默认值
     */
    public static float convertToFloat(String strNum, float dValue) {
        // A null or empty string returns the default without trying to parse.
        if (TextUtils.isEmpty(strNum)) {
            return dValue;
        }
        try {
            return Float.parseFloat(strNum);
        } catch (Exception e) {
            return dValue;
        }
    }

    /**
     * 字符串转换为浮点
     *
     * @param strNum 字符串
     * @param dValue 失败默认值
     * @return 成功返回浮点数据 失败返回默认值
     */
    public static double convertToDouble(String strNum, double dValue) {
        // Null or empty returns dValue. Any parse exception also falls back to dValue.
        if (TextUtils.isEmpty(strNum)) {
            return dValue;
        }
        try {
            return Double.parseDouble(strNum);
        } catch (Exception e) {
            return dValue;
        }
    }

    /**
     * 字符串转换为int
     *
     * @param strNum 字符串
     * @param dValue 失败默认值
     * @return 成功返回int数据 失败返回默认值
     */
    public static int convertToInt(String strNum, int dValue) {
        // Non-integer text such as "3.5" fails Integer.parseInt and returns dValue.
        if (TextUtils.isEmpty(strNum)) {
            return dValue;
        }
        try {
            return Integer.parseInt(strNum);
        } catch (Exception e) {
            return dValue;
        }
    }

    /**
     * 利用StringBuffer的subString（）方法去掉最后一个字符
     */
    public static String subString(StringBuffer stringBuffer) {
        // An empty buffer returns "" instead of calling substring with an end of -1.
        if (stringBuffer.length() == 0) {
            return "";
        }
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }


    /**
     * 获取预约时间显示
     */
    public static List<String> getDateReservedTime() {
        List<String> date = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        // Today's date is read in GMT+8, whatever the device's time zone is.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8:00");
        calendar.setTimeZone(timeZone);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        String newMonth = "";
        String newDay = "";
        for (int i = 0; i < 7; i++) {
            // Each pass resets to today and then adds i days, so Calendar handles month and year
            // rollover. For example, the 30th of a 31-day month with i = 2 becomes the 1st of the
            // next month.
            calendar.clear();
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.YEAR, year);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            newMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
            newDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

            // Entries are formatted as year年month月day日 without zero padding. The list always has
            // seven entries, starting with today.
            date.add(calendar.get(Calendar.YEAR) + "年" + newMonth + "月" + newDay + "日");
        }

        return date;
    }


}
