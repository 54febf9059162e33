/*
 * Turns analytics event callbacks into ErrorLogger calls with "auto" and "_err". The message is
 * passed on only when it is non-empty.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class ErrorEventListener implements EventCallback {
    public final ErrorLogger owner;

    @Override
    public final void onAnalyticsEvent(String message, String event, Bundle extras) {
        // TextUtils.isEmpty is true for both null and zero-length text, so either one takes the
        // no-message path.
        if (!TextUtils.isEmpty(message)) {
            owner.logErrorWithMessage("auto", "_err", extras, message);
        } else {
            owner.logError("auto", "_err", extras);
        }
    }

    public ErrorEventListener(ErrorLogger owner) {
        this.owner = owner;
    }
}
