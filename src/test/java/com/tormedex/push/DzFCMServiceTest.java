/*
 * Drives the app's Firebase push service under Robolectric. Messages go in as MESSAGING_EVENT
 * intents with an optional JSON "payload" extra, and token updates go in as NEW_TOKEN intents.
 * Results are read from the shadow NotificationManager, from the activities and services the
 * application was asked to start, and from SpUtil. The tests cover a posted notification and its
 * tap intent, a push handled before the app is initialized that routes through the splash screen
 * and then the main screen, payloads that post nothing, and a token that is stored and uploaded
 * only on change.
 */
package com.tormedex.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tormedex.activity.LogoActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.service.DzIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.util.SpUtil;

/**
 * Push messages as Firebase delivers them to the app's push service.
 */
@RunWith(RobolectricTestRunner.class)
public class DzFCMServiceTest {
    /**
     * The application's shadow queues the activities and services it was asked to start, and each
     * getNext call removes one entry.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh service for every message, as a new delivery would. A null payload leaves the
     * extra out entirely, so the service sees a message with no body.
     */
    private void deliver(String payload) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        message.putExtra("from", "sender-1");
        if (payload != null) {
            message.putExtra("payload", payload);
        }
        Robolectric.buildService(DzFCMService.class, message).create().startCommand(0, 1);
    }

    /**
     * Notifications stay posted across deliveries within one test, so an empty list after several
     * deliveries means that none of them posted.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void bookMessagePostsANotificationThatOpensTheBookDetail() {
        deliver("{\"action\":\"a\",\"identity\":\"1001\",\"noti_title\":\"New for you\",\"content\":\"The Harbour Bell\"}");
        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(PushChannels.SUBSCRIBE, notification.getChannelId());
        assertEquals("New for you", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The Harbour Bell", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent, and its shadow returns the Intent it wraps so the
        // target activity and extras can be checked.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BookDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1001", tap.getStringExtra("bookId"));
        assertEquals("DzPushReceiveService", tap.getStringExtra("from_msg"));
    }

    @Test
    public void messageBeforeTheAppStartedOpensItsScreenAfterTheSplash() throws Exception {
        // With isAppInitialized set to false, the push is expected to start the splash screen
        // rather than the book detail directly.
        SpUtil.getDefault().putBoolean("isAppInitialized", false);
        DzFCMService service = Robolectric.buildService(DzFCMService.class).create().get();
        service.handlePushJson(service, new JSONObject("{\"action\":\"l\",\"identity\":\"1002\"}"), true);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), splash.getComponent().getClassName());

        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class, splash).setup().get();
        // Two seconds of main-loop time let the splash screen's delayed work run so that it queues
        // the main screen. The main screen then forwards to the book detail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, shadowOf(logo).getNextStartedActivity()).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("bookId"));
    }

    @Test
    public void messagesWithoutAKnownActionPostNothing() {
        // Four rejected inputs are checked together: no payload, two action values the service
        // does not handle, and text that is not JSON.
        deliver(null);
        deliver("{\"action\":\"z\",\"identity\":\"1001\"}");
        deliver("{\"action\":\"d\",\"identity\":\"1001\"}");
        deliver("not json");
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void newTokenIsStoredAndSentOnlyWhenItChanged() {
        // nanoTime keeps the token different from any token stored earlier, so the first delivery
        // counts as a change.
        String value = "tok-" + System.nanoTime();
        Intent token = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", value);
        Robolectric.buildService(DzFCMService.class, token).create().startCommand(0, 1);
        assertEquals(value, SpUtil.getDefault().getString(DzIntentService.KEY_PUSH_TOKEN));
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(DzIntentService.class.getName(), upload.getComponent().getClassName());
        // The upload is recognized by its service_type extra; getIntExtra returns 0 when the extra
        // is missing.
        assertEquals(4, upload.getIntExtra("service_type", 0));

        // The same token arrives again under a new start id. The earlier upload intent was already
        // taken from the queue, so null here means no second upload was started.
        Robolectric.buildService(DzFCMService.class, token).create().startCommand(0, 2);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
