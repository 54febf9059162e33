/*
 * Holds one process-wide offset, set by setOffset, that both getters add to
 * System.currentTimeMillis, shifting the reported time.
 */
package util;

import com.tormedex.lib.utils.ALog;

import java.text.SimpleDateFormat;

/**
 * 保存时间偏移量，并返回加上偏移量后的时间字符串
 *
 */

public class TimeOffset {

    /**
     * 用于保存时间偏移量
     */
    public static long offsetMillis;

    /**
     * 设置时间偏移量
     *
     * @param netTime 时间偏移量（毫秒）
     */
    public static void setOffset(long netTime) {
        offsetMillis = netTime;
    }

    /**
     * 获取调整实际时间后的时间字符串
     *
     * @return 以 "yyyy-MM-dd HH:mm:ss" 格式表示的时间字符串
     */
    public static String getTimeString() {
        // A new formatter per call uses the default locale and time zone; with offsetMillis 60000
        // the string reads one minute ahead of the device clock.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sf.format(System.currentTimeMillis() + offsetMillis);
        ALog.i("UtilTimeOffset time = (" + offsetMillis + ")" + time);
        return time;
    }

    /**
     * 获取调整实际时间后的毫秒数
     *
     * @return 调整实际时间后的毫秒数
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
