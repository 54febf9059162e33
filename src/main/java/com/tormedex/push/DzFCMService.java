/*
 * Turns Firebase Cloud Messaging data messages into either a launched screen or a system
 * notification, and passes on refreshed device tokens. onMessageReceived parses the "payload" data
 * entry as JSON and hands it to handlePushJson. handlePushJson filters on the action letter, fills
 * a CloudyNotication and asks buildPushTarget for the destination intent and title.
 * buildPushTarget also logs a receive event through reportPushReceive when the stored start-up
 * flags allow it. Messages from onMessageReceived always take the notification path on the
 * "subscribe" channel. onNewToken stores a changed token in shared preferences and starts
 * DzIntentService.
 */
package com.tormedex.push;

import app.util.BookmarkUtils;
import app.util.FeatureSwitch;
import app.util.SpUtil;
import app.util.StatisticsUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.activity.person.CouponActivity;
import com.tormedex.activity.person.VouchersListActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.CloudyNotication;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.service.DzIntentService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.yj.xskd.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.glide.AppState;
import toast.ToastUtils;
import statistics.StatisticsManager;
import config.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

/**
 * Registered with Firebase as a messaging service, so the system calls onMessageReceived and
 * onNewToken on a worker thread rather than the app calling them.
 */
public class DzFCMService extends FirebaseMessagingService {

    /**
     * 构建推送跳转信息
     */
    public static PushTarget buildPushTarget(Context context, CloudyNotication cloudyNotication, boolean isAppInitialized) {
        // The title starts empty and each case sets it from the notification or a built-in
        // default; only case "k" has no default, so it can stay empty.
        String NotiTitle = "";
        PushTarget target = new PushTarget();
        // Lower-casing lets "A" and "a" reach the same case; a null type makes toLowerCase throw,
        // and when called from handlePushJson that exception is caught and logged there.
        String mAction = cloudyNotication.getType().toLowerCase();
        Intent intentF;
        ALog.debug("DzFCMService 推送bean：" + cloudyNotication.toString());
        // Each letter picks a destination activity and its extras; any letter without a case
        // returns null before an intent is built or a receive event is reported.
        switch (mAction) {
            case "a":
                intentF = new Intent(context, BookDetailActivity.class);
                intentF.putExtra("bookId", cloudyNotication.getIdentity());
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "新书推荐消息";
                }
                break;
            // Opens a web page whose URL is the notification identity; the title is also put in
            // the intent so the page can show it.
            case "b":
                intentF = new Intent(context, CenterDetailActivity.class);
                intentF.putExtra("url", cloudyNotication.getIdentity());
                intentF.putExtra("web", "1011");
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = context.getString(R.string.string_active_center);
                }
                intentF.putExtra("notiTitle", NotiTitle);
                break;
            case "c":
                // For "c" the identity is a book id, and the choice of screen depends on whether
                // that book is on the local shelf.
                String bookId = cloudyNotication.getIdentity();
                boolean isShelfBook = false;
                List<BookInfo> localData = BookmarkUtils.getBookList(context);
                if (localData != null && !localData.isEmpty()) {
                    // Linear scan that stops at the first match; for example, with shelf ids "12"
                    // and "34" and identity "34", the home screen opens without a bookId extra.
                    for (BookInfo bookInfo : localData) {
                        String bid = bookInfo.bookid;
                        if (bid != null && bid.equals(bookId)) {
                            isShelfBook = true;
                            break;
                        }
                    }
                }
                if (isShelfBook) {
                    intentF = new Intent(context, Main2Activity.class);
                } else {
                    intentF = new Intent(context, BookDetailActivity.class);
                    intentF.putExtra("bookId", bookId);
                }
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "书籍章节更新消息";
                }
                break;
            case "f":
                String bId = cloudyNotication.getIdentity();
                // An empty book id returns null here, so nothing is shown and no receive event is
                // logged.
                if (TextUtils.isEmpty(bId)) {
                    return null;
                }
                BookInfo bookInfo = BookmarkUtils.findBookById(context, bId);
                // The reader opens only when the book is on the shelf and its current chapter is
                // available; a missing book or chapter falls back to the book detail page.
                if (bookInfo != null) {
                    CatelogInfo catelogInfo = BookmarkUtils.findCatalog(context, bId, bookInfo.currentCatelogId);
                    if (catelogInfo != null && catelogInfo.isAvailable()) {
                        intentF = new Intent(context, ReaderActivity.class);
                        AkDocInfo docinfo = ReaderUtils.generateDoc(context, bookInfo, catelogInfo);
                        // Copying the saved position into the document offset makes the reader
                        // resume where the user stopped instead of at the chapter start.
                        docinfo.offset = catelogInfo.currentPos;
                        intentF.putExtra("docInfo", docinfo);
                        intentF.putExtra("openFrom", "DzPushReceiveService");
                    } else {
                        intentF = new Intent(context, BookDetailActivity.class);
                        intentF.putExtra("bookId", bId);
                    }
                } else {
                    intentF = new Intent(context, BookDetailActivity.class);
                    intentF.putExtra("bookId", bId);
                }
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "书籍章节更新消息";
                }
                break;
            case "g":
                intentF = new Intent(context, CenterDetailActivity.class);
                intentF.putExtra("url", SettingsStore.getSignInUrl());
                intentF.putExtra("isReload", false);
                intentF.putExtra("web", "1012");
                intentF.putExtra("isSignPage", true);
                // The phone number goes to the sign-in page through a map; the Serializable cast
                // picks the putExtra overload that takes a serializable value, which HashMap is.
                Map<String, String> priDataMap = new HashMap<String, String>();
                priDataMap.put("phoneNum", FeatureSwitch.getPhoneNum(context));
                intentF.putExtra("priMap", (Serializable) priDataMap);
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = context.getString(R.string.sign_in);
                }
                intentF.putExtra("notiTitle", NotiTitle);
                break;
            case "h":
                intentF = new Intent(context, CouponActivity.class);
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "亲，您有一张现金红包即将过期，尽快使用！";
                }
                break;
            // Reading-time page: reloads on show and carries an empty map under "priMap".
            case "i":
                intentF = new Intent(context, CenterDetailActivity.class);
                intentF.putExtra("url", SettingsStore.getReadTimeUrl());
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "本周阅读时长";
                }
                intentF.putExtra("notiTitle", NotiTitle);
                intentF.putExtra("isReload", true);
                intentF.putExtra("web", "1010");
                Map<String, String> priMap = new HashMap<String, String>();
                intentF.putExtra("priMap", (Serializable) priMap);
                break;
            case "j":
                intentF = new Intent(context, FreeAreaActivity.class);
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "免费专区";
                }
                // The free area always opens with this fixed id.
                intentF.putExtra("id", "bs_plus_");
                break;
            case "k":
                intentF = new Intent(context, VouchersListActivity.class);
                // No fallback title here, so a notification without one yields an empty
                // notification title.
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                }
                break;
            case "l":
                intentF = new Intent(context, BookDetailActivity.class);
                intentF.putExtra("bookId", cloudyNotication.getIdentity());
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "书籍推荐";
                }
                break;
            case "m":
                // Opens the home screen when AppState reports enabled, otherwise goes through the
                // launch screen.
                if (AppState.isEnabled()) {
                    intentF = new Intent(context, Main2Activity.class);
                } else {
                    intentF = new Intent(context, LogoActivity.class);
                }
                if (!TextUtils.isEmpty(cloudyNotication.getNotiTitle())) {
                    NotiTitle = cloudyNotication.getNotiTitle();
                } else {
                    NotiTitle = "短剧";
                }
                break;
            default:
                return null;
        }
        target.title = NotiTitle;
        // NEW_TASK is needed because the intent is started from a service or a PendingIntent with
        // no activity of its own; CLEAR_TOP drops screens above an existing instance.
        intentF.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // The whole notification travels in a bundle under "FCM" so any destination can read the
        // original push fields.
        bundle.putSerializable("noti", cloudyNotication);
        intentF.putExtra("FCM", bundle);
        intentF.putExtra("from_msg", "DzPushReceiveService");
        // Reporting happens only after a target is chosen, so letters that return null earlier are
        // never logged.
        reportPushReceive(context, cloudyNotication, isAppInitialized);
        target.intent = intentF;
        return target;
    }

    public static void reportPushReceive(Context context, CloudyNotication cloudyNotication, boolean isAppInitialized) {
        // Logs only when the stored "isAppInitialized" flag is true and the stored init state is
        // not -1.
        if (SpUtil.of(context).getBoolean("isAppInitialized") && SpUtil.of(context).getInitState() != -1) {
            Map<String, String> properties = new HashMap<>();
            properties.put("push_user_type", cloudyNotication.getUserType());
            properties.put("push_id", cloudyNotication.getMessageId());
            properties.put("push_type", cloudyNotication.getType().toLowerCase());
            properties.put("push_title", cloudyNotication.getNotiTitle());
            properties.put("push_time", cloudyNotication.getPushTime());
            properties.put("push_identity", cloudyNotication.getIdentity());
            properties.put("push_is_system", cloudyNotication.getIsSystemPush());
            // Sends all seven push fields as one "event_push_receive" event.
            StatisticsManager.getInstance().logEvent("event_push_receive", properties, null);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        ALog.debug("DzFCMService  From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        Map<String, String> dataMap = remoteMessage.getData();
        // Only data messages with a "payload" entry are handled; other data keys are ignored.
        if (dataMap.containsKey("payload")) {
            ALog.debug("DzFCMService  Message data payload: " + remoteMessage.getData());
            String payload = dataMap.get("payload");
            try {
                JSONObject jsonObject = new JSONObject(payload);
                // Passing false sends the result to showNotification rather than starting an
                // activity from the background service.
                handlePushJson(this, jsonObject, false);
            } catch (JSONException e) {
                // Malformed payload JSON is printed and the message is dropped.
                e.printStackTrace();
            }
        }

        // A notification block is only logged here.
        if (remoteMessage.getNotification() != null) {
            ALog.debug("DzFCMService  Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {
        ALog.info("DzFCMService", "Refreshed token:" + s);
        // Every refreshed token goes through uploadFcmToken, which skips it if it matches the
        // stored one.
        uploadFcmToken(s);
    }

    /**
     * 接收通知拉消息并跳转页面
     */
    public void handlePushJson(Context context, JSONObject jsonObject, boolean isAppInitialized) {
        // The whole body sits in a try so that any runtime error, including one from parsing or
        // building the target, is logged instead of escaping.
        try {
            if (jsonObject == null) {
                return;
            }
            String action = jsonObject.optString("action");
            if (TextUtils.isEmpty(action)) {
                return;
            }
            action = action.toLowerCase();

            // Letters a to m pass; "d" and "e" pass too, but buildPushTarget has no case for them,
            // so it returns null and the check below returns.
            if (!"a".equals(action)
                    && !"b".equals(action)
                    && !"c".equals(action)
                    && !"d".equals(action)
                    && !"e".equals(action)
                    && !"f".equals(action)
                    && !"g".equals(action)
                    && !"h".equals(action)
                    && !"i".equals(action)
                    && !"j".equals(action)
                    && !"k".equals(action)
                    && !"l".equals(action)
                    && !"m".equals(action)) {
                return;
            }
            CloudyNotication cloudyNotication = new CloudyNotication();
            // Parsing must come before buildPushTarget, which reads type, identity and title from
            // the filled object.
            cloudyNotication.parse(jsonObject, isAppInitialized);

            PushTarget target = buildPushTarget(context, cloudyNotication, isAppInitialized);
            if (target == null || target.intent == null) {
                return;
            }

            // With true, the screen opens at once if the stored start-up flags say the app is
            // ready; otherwise the launch screen receives the notification as "notifyData".
            if (isAppInitialized) {
                if (SpUtil.of(context).getBoolean("isAppInitialized") && SpUtil.of(context).getInitState() != -1) {
                    context.startActivity(target.intent);
                } else {
                    Intent intent = new Intent(context, LogoActivity.class);
                    intent.putExtra("notifyData", cloudyNotication);
                    // Started from the service, so it needs a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                // Channel 2 selects the "subscribe" channel, and the application context from
                // AppState is used to post the notification.
                showNotification(AppState.getAppContext(), cloudyNotication, 2, target.title, target.intent);
            }

        } catch (Exception e) {
            ALog.error("DzFCMService", Log.getStackTraceString(e));
        }
    }

    public final void uploadFcmToken(String token) {
        ALog.info("DzFCMService", "FCM token:" + token);
        // An empty token is neither stored nor uploaded.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Only a token that differs from the stored value goes further.
        if (!TextUtils.equals(token, SpUtil.getDefault().getString("gexin.client.id"))) {
            String oldToken = SpUtil.getDefault().getString("gexin.client.id");
            try {
                // The new token is saved before the service starts; if starting it throws, the old
                // value is restored, so the next callback with this token tries again.
                SpUtil.getDefault().putString("gexin.client.id", token);
                Intent intent = new Intent(this, DzIntentService.class);
                // Service type 4 is the request passed to DzIntentService for this token.
                intent.putExtra("service_type", 4);
                startService(intent);
            } catch (Exception e) {
                SpUtil.getDefault().putString("gexin.client.id", oldToken);
                ALog.error("DzFCMService", Log.getStackTraceString(e));
            }
        } else {
            ALog.info("DzFCMService", "FCM token::" + token + " HasUpLoad!");
        }
    }

    /**
     * Channel 1 maps to the "activity" channel and 2 to "subscribe"; on Android 8 and later any
     * other value leaves no builder, so nothing is posted.
     */
    public final void showNotification(Context context, CloudyNotication cloudyNotication, int channel, String title, Intent intent) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && mNotificationManager != null) {
            if (channel == 1) {
                NotificationChannel channelOpen = mNotificationManager.getNotificationChannel("activity");
                // A channel the user switched off gets a toast and no builder; a channel that does
                // not exist yet still gets a builder.
                if (channelOpen != null && channelOpen.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    ToastUtils.show(R.string.toast_push_tips);
                } else {
                    mBuilder = new NotificationCompat.Builder(context, "activity");
                }
            } else if (channel == 2) {
                NotificationChannel channelPushTormeDex = mNotificationManager.getNotificationChannel("subscribe");
                if (channelPushTormeDex != null && channelPushTormeDex.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    ToastUtils.show(R.string.toast_push_tips);
                } else {
                    mBuilder = new NotificationCompat.Builder(context, "subscribe");
                }
            }
        } else {
            // Before Android 8 notifications have no channels, so the builder without a channel id
            // is used.
            mBuilder = new NotificationCompat.Builder(context);
        }

        if (mBuilder != null && mNotificationManager != null) {
            int notifyId = 0;
            try {
                // The request code is the current time in milliseconds cut to its low 32 bits plus
                // a random 0 to 99999; the sum may be negative or wrap, which PendingIntent
                // accepts.
                notifyId = (int) System.currentTimeMillis();
                // Distinct request codes keep each PendingIntent separate, so a later push does
                // not replace the extras of an earlier one.
                notifyId += new Random().nextInt(100000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int flags;
            // From Android 12 a mutability flag is required, so FLAG_IMMUTABLE is used there and
            // FLAG_UPDATE_CURRENT below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            // The analytics helper calls on either side of getActivity let that library link
            // notification clicks to this intent.
            PushAutoTrackHelper.hookIntentGetActivity(context, notifyId, intent, flags);
            PendingIntent fullPendingIntent = PendingIntent.getActivity(context, notifyId, intent, flags);
            PushAutoTrackHelper.hookPendingIntentGetActivity(fullPendingIntent, context, notifyId, intent, flags);
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(cloudyNotication.getContent());
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            mBuilder.setSmallIcon(R.drawable.push);
            mBuilder.setTicker(cloudyNotication.getContent());
            mBuilder.setWhen(System.currentTimeMillis());
            // Auto-cancel removes the notification once the user taps it.
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(fullPendingIntent);
            // Counts each posted notification under the "gt001" statistics event.
            StatisticsUtils.onEvent(context, "gt001");
            Random random = new Random();
            // The notification id is a separate random value from 0 to 99999, so pushes usually
            // stack; two pushes drawing the same id make the second replace the first.
            int notiId = random.nextInt(100000);

            Notification build = mBuilder.build();
            mNotificationManager.notify(notiId, build);
            // Tells the analytics library about the posted notification under the same id.
            PushAutoTrackHelper.onNotify(mNotificationManager,notiId, build);
        }
    }

    /**
     * Result of buildPushTarget: the chosen title and intent; a null result or null intent means
     * handlePushJson shows nothing.
     */
    public static class PushTarget {
        public String title = "";
        public int priority = -1;
        public Intent intent = null;

        public PushTarget() {
        }
    }
}
