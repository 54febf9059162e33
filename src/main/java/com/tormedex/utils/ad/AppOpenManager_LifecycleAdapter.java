/*
 * Sends lifecycle events to AppOpenManager without reflection: only ON_START is handled, where it
 * calls onMoveToForeground, and the logger, when present, can stop a repeated call.
 */
package com.tormedex.utils.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }


    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for ON_ANY observers are ignored, because the manager observes only ON_START.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With no logger the call always goes through; otherwise approveCall decides, keyed by
            // the method name and call type 1.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                appOpenManager.onMoveToForeground();
            }
        }
    }
}
