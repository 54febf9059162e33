/*
 * Formats timestamps as text, sorts how long ago a timestamp was, and tracks a once-per-day first
 * launch through SpUtil. Each call builds a fresh SimpleDateFormat because that class is not
 * thread-safe.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    public static String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }


    /**
     * @param currentMillis 距离当前时间的 毫秒数日期
     * @return 格式化日期
     */
    public static String getRelativeTime(String currentMillis) {
        try {
            // The input is epoch milliseconds as text. A non-numeric string ends in the catch and
            // returns an empty string.
            long interval = System.currentTimeMillis() - Long.parseLong(currentMillis);
            Long day = interval / 24 / 60 / 60 / 1000;
            // Hours are counted only within the leftover part of the day: 26 hours gives day 1 and
            // hour 2, and 90 minutes gives day 0 and hour 1.
            Long hour = interval % (24 * 60 * 60 * 1000) / 60 / 60 / 1000;
            // The order of the checks decides the output: 30 or more days gives an empty string,
            // then whole days, then hours, and otherwise "刚刚". A future timestamp makes both
            // values zero or negative and lands on "刚刚".
            if (day >= 30) {
                return "";
            } else if (day >= 1) {
                return "" + day;
            } else if (hour >= 1) {
                return "" + hour;
            } else {
                return "刚刚";
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return "";
        }
    }

    /**
     * @param date 日期
     * @return 格式化日期
     */
    public static String formatTime(long date) {
        String result = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date(date);
        try {
            result = format.format(d);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return result;
    }


    /**
     * @return 获取自定义格式的日期
     */
    public static String getDateWithPattern(String pattern) {

        // An invalid pattern makes the constructor throw IllegalArgumentException, which is not
        // caught here.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(new Date());
    }

    /**
     * @return 获取默认格式的日期
     */
    public static String getDefaultDateString() {
        return getCurrentTime();
    }

    public static boolean isFirstLaunchToday(Context context) {
        SpUtil spU = SpUtil.getInstance(context);
        String dateString = spU.getLastLaunchDay();
        Calendar d = Calendar.getInstance();
        d.setTime(new Date());
        int year = d.get(Calendar.YEAR);
        int day = d.get(Calendar.DAY_OF_YEAR);
        // Year and day of year are joined with no separator, and this string is what gets stored
        // and compared.
        String currentday = String.valueOf(year) + String.valueOf(day);
        ALog.logInfo("****************year:" + year + " day: " + day + " currentday:" + currentday);
        // Both paths that return true store today's key, so a second call on the same day returns
        // false.
        if (TextUtils.isEmpty(dateString)) {
            // 第一次安装APP
            spU.setLastLaunchDay(currentday);
            return true;
        }
        if (dateString.equals(currentday)) {
            // 非第一次
            return false;
        } else {
            // 隔天首次进入
            spU.setLastLaunchDay(currentday);
            return true;
        }
    }

    /**
     * @param timeMillis 时间戳
     * @return 时间间隔等级
     */
    public static int getDaysAgoLevel(long timeMillis) {
        try {
            long interval = System.currentTimeMillis() - timeMillis;
            Long day = interval / 24 / 60 / 60 / 1000;
            // The levels are: up to 1 day gives 1, up to 7 gives 2, up to 30 gives 3, and beyond
            // that 4. So 10 days gives 3, and a future time gives 1.
            if (day <= 1) {
                return 1;
            } else if (day <= 7) {
                return 2;
            } else if (day <= 30) {
                return 3;
            } else {
                //notice:大于30天
                return 4;
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
            return 0;
        }
    }
}
