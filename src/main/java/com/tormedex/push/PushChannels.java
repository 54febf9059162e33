package com.tormedex.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.yj.xskd.R;

/**
 * The notification channels the push messages are posted on: "activity" (events) and
 * "subscribe" (books and subscriptions). Made at the app's start; Android 8 and later drop a
 * notification whose channel does not exist.
 */
public final class PushChannels {
    public static final String ACTIVITY = "activity";
    public static final String SUBSCRIBE = "subscribe";

    private PushChannels() {
    }

    public static void create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(ACTIVITY,
                context.getString(R.string.ads_channel_activity), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel(SUBSCRIBE,
                context.getString(R.string.ads_channel_subscribe), NotificationManager.IMPORTANCE_DEFAULT));
    }
}
