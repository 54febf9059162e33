package com.tormedex;

import android.app.Activity;
import android.app.Application;

import com.tormedex.event.EventBusUtils;
import com.tormedex.push.PushChannels;

import app.glide.AppState;

/**
 * The Application: hands its context to AppState before any screen starts.
 */
public class AppContext extends Application {
    /**
     * Asks the screens that show the user (the personal centre) to read it again.
     */
    public static final int EVENT_REFRESH_USER = 410009;

    @Override
    public void onCreate() {
        super.onCreate();
        AppState.setAppContext(this);
        AppState.initTestMode();
        PushChannels.create(this);
    }

    /**
     * Called once a login is saved: the screens that show the user read it again.
     */
    public static void onLoginSuccess(Activity activity) {
        refreshUserState(activity);
    }

    public static void refreshUserState(Activity activity) {
        EventBusUtils.sendMessage(EVENT_REFRESH_USER);
    }
}
