/*
 * Wraps the default greenrobot EventBus. Registration is checked first, so a repeated register or
 * unregister is a no-op instead of an EventBus error. Each sendMessage overload builds an
 * EventMessage, putting 0 for a missing request code and null for a missing type or bundle.
 */
package com.tormedex.event;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Posts EventMessages on the default bus; subscribers receive them in onEventMainThread.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendMessage(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    public static void sendMessage(int requestCode, String type, Bundle bundle) {
        sendMessage(new EventMessage(requestCode, type, bundle));
    }

    public static void sendMessage(int requestCode) {
        sendMessage(requestCode, null, null);
    }

    /**
     * A type-only message carries request code 0, so only its type tells it apart.
     */
    public static void sendMessage(String type) {
        sendMessage(0, type, null);
    }
}
