package com.tormedex.service;

import android.app.IntentService;
import android.content.Intent;

import com.tormedex.lib.utils.ALog;

import app.net.BookDataApi;
import app.util.SpUtil;

/**
 * Background jobs started by intent, one at a time; "service_type" picks the job. 4 sends the
 * push token stored under "gexin.client.id" to the server.
 */
public class DzIntentService extends IntentService {
    public static final int TYPE_UPLOAD_PUSH_TOKEN = 4;
    /** Where the push service keeps the device's push token. */
    public static final String KEY_PUSH_TOKEN = "gexin.client.id";

    public DzIntentService() {
        super("DzIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("service_type", 0);
        if (type == TYPE_UPLOAD_PUSH_TOKEN) {
            uploadPushToken();
        } else {
            ALog.info("DzIntentService", "unknown service_type " + type);
        }
    }

    private void uploadPushToken() {
        SpUtil sp = SpUtil.getInstance(this);
        String token = sp.getString(KEY_PUSH_TOKEN);
        if (token == null || token.isEmpty()) {
            return;
        }
        if (!BookDataApi.getInstance(this).uploadPushToken(token)) {
            // Forgotten, so the next token refresh sends it again.
            sp.putString(KEY_PUSH_TOKEN, "");
        }
    }
}
