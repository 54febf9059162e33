package com.tormedex.event;

import android.os.Bundle;

/**
 * One message on the app's event bus: a request code, a type tag and optional extras.
 */
public class EventMessage {
    private final int requestCode;
    private final String type;
    private final Bundle bundle;

    public EventMessage(int requestCode, String type, Bundle bundle) {
        this.requestCode = requestCode;
        this.type = type;
        this.bundle = bundle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
