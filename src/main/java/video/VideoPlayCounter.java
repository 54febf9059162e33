package video;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counts the reader's free-ad videos: how many were played to their end today (a daily limit
 * applies) and how long the ad-free time they earned still runs.
 */
public class VideoPlayCounter {
    /** Videos one user may play for ad-free time in a day. */
    public static final int MAX_PLAYS_PER_DAY = 5;

    private static final String PREFS = "video_play_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_PLAYS = "plays";
    private static final String KEY_FREE_UNTIL = "free_until";
    private static final long MINUTE_MILLIS = 60 * 1000L;

    public boolean hasPlaysLeftToday(Context context) {
        return getPlaysToday(context) < MAX_PLAYS_PER_DAY;
    }

    public boolean canPlay(Context context) {
        return hasPlaysLeftToday(context);
    }

    /**
     * The ad-free minutes still to run, rounded up; 0 when none.
     */
    public int getFreeAdCount(Context context) {
        long left = prefs(context).getLong(KEY_FREE_UNTIL, 0L) - System.currentTimeMillis();
        return left <= 0 ? 0 : (int) ((left + MINUTE_MILLIS - 1) / MINUTE_MILLIS);
    }

    /**
     * Records one video played to its end: it counts for today and adds freeMinutes of ad-free
     * time, after any still running.
     */
    public void addPlay(Context context, int freeMinutes) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        long start = Math.max(now, prefs.getLong(KEY_FREE_UNTIL, 0L));
        prefs.edit()
                .putString(KEY_DAY, today())
                .putInt(KEY_PLAYS, getPlaysToday(context) + 1)
                .putLong(KEY_FREE_UNTIL, start + Math.max(0, freeMinutes) * MINUTE_MILLIS)
                .apply();
    }

    /**
     * Videos played today; the count starts again each day.
     */
    public int getPlaysToday(Context context) {
        SharedPreferences prefs = prefs(context);
        return today().equals(prefs.getString(KEY_DAY, "")) ? prefs.getInt(KEY_PLAYS, 0) : 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
