package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base (the real one needs Play services and a
 * configured Firebase app, which can't be had here). The push service hands it an intent per
 * event, as the real one does: "com.google.firebase.MESSAGING_EVENT" carries a message in its
 * extras, "com.google.firebase.messaging.NEW_TOKEN" a new registration token under "token".
 */
public class FirebaseMessagingService extends Service {
    private static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_MESSAGE.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * A message arrived while the app runs.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * The app's registration token changed.
     */
    public void onNewToken(String token) {
    }
}
