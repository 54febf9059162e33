package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's message (the real one can't be had here): read from
 * the extras of the delivering intent. "from" is the sender, "gcm.n.title"/"gcm.n.body" the
 * notification part, and every other text extra outside the "google."/"gcm." keys is data.
 */
public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !"from".equals(key) && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /**
     * The notification part, or null for a data-only message.
     */
    public Notification getNotification() {
        if (extras.containsKey("gcm.n.title") || extras.containsKey("gcm.n.body")) {
            return new Notification(extras.getString("gcm.n.body"));
        }
        return null;
    }

    /**
     * The notification part of a message.
     */
    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
